// Stand-in for gotev's android-upload-service UploadService (not served by any registry): holds
// the broadcast namespace and the HTTP stack, sends started uploads off the main thread through
// HTTP_STACK's OkHttp client, broadcasts their progress, completion, error or cancellation
// (sent with context.sendBroadcast on the main thread; no server response when none came, e.g.
// on an I/O failure), and cancels them on stopUpload().
// Unlike the real one it is not an Android Service.
package net.gotev.uploadservice;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.gotev.uploadservice.okhttp.OkHttpStack;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class UploadService {

    static final String EXTRA_STATUS = "status";
    static final String EXTRA_UPLOAD_INFO = "uploadInfo";
    static final String EXTRA_SERVER_RESPONSE = "serverResponse";
    static final String EXTRA_EXCEPTION = "exception";

    static final int STATUS_IN_PROGRESS = 1;
    static final int STATUS_COMPLETED = 2;
    static final int STATUS_ERROR = 3;
    static final int STATUS_CANCELLED = 4;

    public static String NAMESPACE = "net.gotev";

    /**
     * This starts as null here, unlike the real library, which has a default stack, so it must be
     * set before any upload starts.
     */
    public static OkHttpStack HTTP_STACK;

    private static final Map<String, Call> CALLS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private UploadService() {
    }

    public static void stopUpload(String uploadId) {
        Call call = CALLS.get(uploadId);
        if (call != null) {
            call.cancel();
        }
    }

    static String getActionBroadcast() {
        return NAMESPACE + ".uploadservice.broadcast.status";
    }

    static void start(HttpUploadRequest<?> request) {
        EXECUTOR.execute(() -> {
            Call call = null;
            try {
                RequestBody body = request.createBody();
                long total = body.contentLength();
                RequestBody counted = new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return body.contentType();
                    }

                    @Override
                    public long contentLength() {
                        return total;
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        body.writeTo(sink);
                        // Progress is broadcast only once, after the whole body is written, with
                        // uploaded equal to total, where the real library reports it step by step
                        // as bytes go out.
                        broadcast(request, STATUS_IN_PROGRESS, total, total, null, null);
                    }
                };
                call = HTTP_STACK.newCall(new Request.Builder().url(request.serverUrl)
                        .headers(request.headers.build()).method(request.method, counted).build());
                CALLS.put(request.uploadId, call);
                try (Response response = call.execute()) {
                    ServerResponse serverResponse = new ServerResponse(response.code(), response.body().bytes());
                    if (response.isSuccessful()) {
                        broadcast(request, STATUS_COMPLETED, total, total, serverResponse, null);
                    } else {
                        broadcast(request, STATUS_ERROR, total, total, serverResponse, new IOException("HTTP " + response.code()));
                    }
                }
            } catch (IOException e) {
                boolean cancelled = call != null && call.isCanceled();
                // A failed or cancelled upload reports 0 of 0 bytes here, however much had been
                // sent.
                broadcast(request, cancelled ? STATUS_CANCELLED : STATUS_ERROR, 0, 0, null, e);
            } finally {
                CALLS.remove(request.uploadId);
            }
        });
    }

    private static void broadcast(HttpUploadRequest<?> request, int status, long uploaded, long total,
                                  ServerResponse response, Exception exception) {
        Intent intent = new Intent(getActionBroadcast())
                .setPackage(request.context.getPackageName())
                .putExtra(EXTRA_STATUS, status)
                .putExtra(EXTRA_UPLOAD_INFO, new UploadInfo(request.uploadId, uploaded, total))
                .putExtra(EXTRA_SERVER_RESPONSE, response)
                .putExtra(EXTRA_EXCEPTION, exception);
        new Handler(Looper.getMainLooper()).post(() -> request.context.sendBroadcast(intent));
    }
}
