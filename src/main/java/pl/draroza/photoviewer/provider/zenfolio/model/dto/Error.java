/*
 * Error part of a Zenfolio JSON-RPC reply, read as the error field of ZenfolioResponse. The code
 * is bound to ErrorCode, so how an unfamiliar code string is handled depends on that type's
 * Jackson mapping, while message keeps the server's text.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * JSON-RPC error object: {"code":"E_NOTAUTHENTICATED","message":"..."}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Error implements Serializable {

    private static final long serialVersionUID = 3318034217283626381L;
    @JsonProperty("code")
    ErrorCode code;
    @JsonProperty("message")
    String message;

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
