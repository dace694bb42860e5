// Stand-in for gotev's android-upload-service OkHttpStack (not served by any registry): the
// OkHttp client the upload stand-in sends its requests with.
package net.gotev.uploadservice.okhttp;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
