// Stand-in for gotev's android-upload-service HttpUploadRequest (not served by any registry):
// the URL, method, headers and parameters of an upload; startUpload() hands it to UploadService,
// which sends it off the main thread and returns the upload id at once.
package net.gotev.uploadservice;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class HttpUploadRequest<B extends HttpUploadRequest<B>> {

    final Context context;
    final String serverUrl;
    final String uploadId = UUID.randomUUID().toString();
    final Headers.Builder headers = new Headers.Builder();
    final List<String[]> parameters = new ArrayList<>();
    String method = "POST";

    protected HttpUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        new URL(serverUrl);
        this.context = context;
        this.serverUrl = serverUrl;
    }

    public B addHeader(String headerName, String headerValue) {
        headers.add(headerName, headerValue);
        return self();
    }

    public B addParameter(String paramName, String paramValue) {
        parameters.add(new String[]{paramName, paramValue});
        return self();
    }

    public B setNotificationConfig(UploadNotificationConfig config) {
        return self();
    }

    /** OkHttp sends the length of a body it knows either way. */
    public B setUsesFixedLengthStreamingMode(boolean fixedLength) {
        return self();
    }

    public B setMethod(String method) {
        this.method = method;
        return self();
    }

    public String startUpload() {
        UploadService.start(this);
        return uploadId;
    }

    abstract RequestBody createBody() throws IOException;

    /** The file's bytes, read through the ContentResolver, so file:// and content:// paths both work. */
    RequestBody fileBody(String path) throws IOException {
        Uri uri = Uri.parse(path);
        String type = context.getContentResolver().getType(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), out.toByteArray());
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }
}
