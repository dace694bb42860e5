/*
 * Holds a JSON-RPC reply from Zenfolio: result carries the payload on success, error the failure
 * details, and id the request's id. A caller can check getError() for null before using
 * getResult(). The setters let code build a response as well as let Jackson fill one. toString
 * summarizes the result by its runtime kind so that it can be logged.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.Error;

/**
 * JSON-RPC response body: {"result":...,"error":{"code":"E_...","message":"..."},"id":1}.
 * Concrete subclasses (ZenfolioResponseUser, ...) bind T so Jackson knows the result type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZenfolioResponse<T> {
    @JsonProperty("result")
    private T result;
    @JsonProperty("error")
    private Error error;
    @JsonProperty("id")
    private int id;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        final String resultString;
        // Branches on the runtime class of result, since T is erased and could be any type.
        if (result instanceof String) {
            // string results are mostly auth tokens, keyrings and download keys, so they are not printed
            resultString = "<string, " + ((String) result).length() + " chars>";
        } else if (result instanceof Object[]) {
            // Arrays print element by element, nested ones included, instead of the type name and
            // hash code that Object.toString gives.
            resultString = Arrays.deepToString((Object[]) result);
        } else {
            // Covers null too, which prints as null.
            resultString = String.valueOf(result);
        }
        return "ZenfolioResponse{" +
                "result=" + resultString +
                ", error=" + error +
                ", id=" + id +
                '}';
    }
}
