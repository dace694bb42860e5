// Stand-in for gotev's android-upload-service BinaryUploadRequest (not served by any registry):
// an upload whose body is the file's bytes.
package net.gotev.uploadservice;

import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;

import okhttp3.RequestBody;

public class BinaryUploadRequest extends HttpUploadRequest<BinaryUploadRequest> {

    private String path;

    public BinaryUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        super(context, serverUrl);
    }

    public BinaryUploadRequest setFileToUpload(String path) {
        this.path = path;
        return this;
    }

    @Override
    RequestBody createBody() throws IOException {
        return fileBody(path);
    }
}
