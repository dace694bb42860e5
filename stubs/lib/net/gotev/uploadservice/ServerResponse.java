// Stand-in for gotev's android-upload-service ServerResponse (not served by any registry):
// the HTTP status code and body the server answered an upload with.
package net.gotev.uploadservice;

import java.io.Serializable;
import java.nio.charset.Charset;

public class ServerResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int httpCode;
    private final byte[] body;

    ServerResponse(int httpCode, byte[] body) {
        this.httpCode = httpCode;
        this.body = body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getBodyAsString() {
        return new String(body, Charset.forName("UTF-8"));
    }
}
