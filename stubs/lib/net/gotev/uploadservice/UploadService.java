// Stand-in for gotev's android-upload-service UploadService (not served by any registry):
// holds the broadcast namespace and the HTTP stack, runs started uploads on background
// threads through HTTP_STACK's OkHttp client, broadcasts their progress, completion, error
// or cancellation (posted to the main thread, sent with context.sendBroadcast), and cancels
// them on stopUpload(). Unlike the real one it is not an Android Service.
package net.gotev.uploadservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UploadService {

    private static final String TAG = "UploadService";

    static final String EXTRA_STATUS = "status";
    static final String EXTRA_UPLOAD_INFO = "uploadInfo";
    static final String EXTRA_SERVER_RESPONSE = "serverResponse";
    static final String EXTRA_EXCEPTION = "exception";

    static final int STATUS_IN_PROGRESS = 1;
    static final int STATUS_COMPLETED = 2;
    static final int STATUS_ERROR = 3;
    static final int STATUS_CANCELLED = 4;

    private static final long PROGRESS_INTERVAL_NS = TimeUnit.MILLISECONDS.toNanos(100);

    /** Prefix of the status broadcast action: NAMESPACE + ".uploadservice.broadcast.status". */
    public static String NAMESPACE = "net.gotev";

    /** The stack uploads are sent with; a plain OkHttpClient is used while it is null. */
    public static OkHttpStack HTTP_STACK;

    private static final Map<String, UploadTask> TASKS = new ConcurrentHashMap<>();
    private static final ThreadPoolExecutor EXECUTOR = createExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static OkHttpStack defaultStack;

    private UploadService() {
    }

    /** Cancels the upload with the given id, if it is still queued or running. */
    public static void stopUpload(String uploadId) {
        UploadTask task = uploadId == null ? null : TASKS.get(uploadId);
        if (task != null) {
            task.cancel();
        }
    }

    static String getActionBroadcast() {
        return NAMESPACE + ".uploadservice.broadcast.status";
    }

    static void start(HttpUploadRequest<?> request) {
        UploadTask task = new UploadTask(request);
        if (TASKS.putIfAbsent(request.uploadId, task) != null) {
            throw new IllegalStateException("Upload " + request.uploadId + " is already running");
        }
        EXECUTOR.execute(task);
    }

    private static synchronized OkHttpStack stack() {
        if (HTTP_STACK != null) {
            return HTTP_STACK;
        }
        if (defaultStack == null) {
            defaultStack = new OkHttpStack(new OkHttpClient());
        }
        return defaultStack;
    }

    private static ThreadPoolExecutor createExecutor() {
        int threads = Math.max(1, Runtime.getRuntime().availableProcessors());
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    private int count;

                    @Override
                    public synchronized Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "UploadService-" + (++count));
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static final class UploadTask implements Runnable, HttpUploadRequest.ProgressListener {
        private final HttpUploadRequest<?> request;
        private final Context context;
        private volatile boolean cancelled;
        private volatile Call call;
        private long lastProgressTime = System.nanoTime() - PROGRESS_INTERVAL_NS;

        UploadTask(HttpUploadRequest<?> request) {
            this.request = request;
            Context appContext = request.context.getApplicationContext();
            this.context = appContext != null ? appContext : request.context;
        }

        void cancel() {
            cancelled = true;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public void run() {
            HttpUploadRequest.CountingBody body = null;
            try {
                if (cancelled) {
                    broadcast(STATUS_CANCELLED, info(null), null, null);
                    return;
                }
                body = request.createCountingBody(context.getContentResolver(), this);
                Request httpRequest = new Request.Builder()
                        .url(request.createUrl())
                        .headers(request.createHeaders())
                        .method(request.method, body)
                        .build();
                Call newCall = stack().newCall(httpRequest);
                call = newCall;
                if (cancelled) {
                    newCall.cancel();
                }
                Logger.debug(TAG, "Starting upload " + request.uploadId + " to " + httpRequest.url());
                Response response = newCall.execute();
                ServerResponse serverResponse;
                try {
                    ResponseBody responseBody = response.body();
                    serverResponse = new ServerResponse(response.code(),
                            responseBody == null ? new byte[0] : responseBody.bytes());
                } finally {
                    response.close();
                }
                if (cancelled) {
                    broadcast(STATUS_CANCELLED, info(body), null, null);
                } else if (response.code() >= 200 && response.code() < 400) {
                    Logger.info(TAG, "Upload " + request.uploadId + " completed with HTTP " + response.code());
                    broadcast(STATUS_COMPLETED, info(body), serverResponse, null);
                } else {
                    IOException error = new IOException("Server answered HTTP " + response.code());
                    Logger.error(TAG, "Upload " + request.uploadId + " failed", error);
                    broadcast(STATUS_ERROR, info(body), serverResponse, error);
                }
            } catch (IOException | RuntimeException e) {
                if (cancelled) {
                    Logger.info(TAG, "Upload " + request.uploadId + " cancelled");
                    broadcast(STATUS_CANCELLED, info(body), null, null);
                } else {
                    Logger.error(TAG, "Upload " + request.uploadId + " failed", e);
                    broadcast(STATUS_ERROR, info(body), new ServerResponse(0, new byte[0]), e);
                }
            } finally {
                TASKS.remove(request.uploadId);
            }
        }

        private UploadInfo info(HttpUploadRequest.CountingBody body) {
            return body == null
                    ? new UploadInfo(request.uploadId, 0, 0)
                    : new UploadInfo(request.uploadId, body.getWrittenBytes(), body.getTotalBytes());
        }

        @Override
        public void onBytesWritten(long written, long total) throws IOException {
            if (cancelled) {
                throw new IOException("Upload " + request.uploadId + " cancelled");
            }
            long now = System.nanoTime();
            if (written >= total || now - lastProgressTime >= PROGRESS_INTERVAL_NS) {
                lastProgressTime = now;
                broadcast(STATUS_IN_PROGRESS, new UploadInfo(request.uploadId, written, total), null, null);
            }
        }

        private void broadcast(int status, UploadInfo info, ServerResponse response, Exception error) {
            final Intent intent = new Intent(getActionBroadcast());
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_STATUS, status);
            intent.putExtra(EXTRA_UPLOAD_INFO, info);
            if (response != null) {
                intent.putExtra(EXTRA_SERVER_RESPONSE, response);
            }
            if (error != null) {
                intent.putExtra(EXTRA_EXCEPTION, error);
            }
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    context.sendBroadcast(intent);
                }
            });
        }
    }
}
