/*
 * Holds one JSON-RPC call for Jackson to write: the caller sets the method name, the positional
 * params and an id, which the reply's id repeats under JSON-RPC.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON-RPC request body: {"method":"LoadPhoto","params":[...],"id":1}.
 */
public class ZenfolioRequest {
    @JsonProperty("method")
    private String method;
    /**
     * Written in array order, so the elements must follow the remote method's parameter order.
     */
    @JsonProperty("params")
    private Object[] params;
    @JsonProperty("id")
    private int id;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    public void setId(int id) {
        this.id = id;
    }
}
