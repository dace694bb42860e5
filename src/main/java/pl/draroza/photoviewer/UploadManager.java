/*
 * Starts multipart POST uploads of content Uris through the gotev upload service and tracks each
 * upload locally so listeners can follow it over EventBus. The constructor sets the service's
 * global namespace and OkHttp-backed HTTP stack and registers an UploadStatusReceiver for status
 * broadcasts. add wraps the per-Uri work in an RxJava Observable, which builds and starts a
 * request, records an UploadQueueElement in uploadQueue and, by upload id, in uploadMap, then
 * posts an event. The receiver finds elements in uploadMap by upload id to update byte counts and
 * post further events on progress, cancellation, error and completion.
 */
package pl.draroza.photoviewer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InvalidObjectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;

import net.gotev.uploadservice.BinaryUploadRequest;
import net.gotev.uploadservice.HttpUploadRequest;
import net.gotev.uploadservice.Logger;
import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import timber.log.Timber;

public class UploadManager {

    public static interface OnGetHeadersCallback {
        Map<String, String> getHeaders();
    }

    private static final boolean AUTO_DELETE_UPLOADED_ELEMENTS = true;

    public static final String HTTP_METHOD_POST = "POST";
    private static final String MIME_TYPE_IMAGE = "image";
    private static final String MIME_TYPE_VIDEO = "video";

    private static final HashSet<Uri> recentUris = new HashSet<>();

    /**
     * uploadQueue keeps every element in the order it was added, even one with a null upload id;
     * uploadMap holds only elements with an id and is the only structure the receiver reads.
     * Writes to both happen while holding uploadQueue's lock.
     */
    private final Queue<UploadQueueElement> uploadQueue = new ArrayDeque<>();
    private final Map<String, UploadQueueElement> uploadMap = new HashMap<>();
    private final Context context;

    /**
     * The UploadService settings are static, so they apply to every request started afterwards in
     * the process; each new manager also registers one more receiver on the same broadcast action.
     */
    public UploadManager(Context context, OkHttpClient client) {
        this.context = context;
        UploadService.NAMESPACE = "pl.draroza.photoviewer";
        UploadService.HTTP_STACK = new OkHttpStack(client);
        Logger.setLogLevel(Logger.LogLevel.OFF);
        context.registerReceiver(new UploadStatusReceiver(), new IntentFilter(context.getPackageName() + ".uploadservice.broadcast.status"));
    }

    /**
     * Nothing runs until subscription; Uris are handled in order, and the first exception stops
     * the loop and is emitted as an error while earlier uploads keep running. With no Uris it
     * emits true without starting anything.
     */
    public Observable<Boolean> add(final String serverUrl, final Map<String, String> serverUrlParams, final Map<String, String> headers, final String fieldName, final Uri... uri) {
        return Observable.fromCallable(() -> {
            for (Uri item : uri) {
                add(serverUrl, serverUrlParams, headers, fieldName, item);
            }
            return true;
        });
    }

    private void add(String serverUrl, Map<String, String> serverParameters, Map<String, String> headers, String fieldName, Uri uri) throws FileNotFoundException, MalformedURLException, InvalidObjectException {
        try {
            ContentResolver cr = context.getContentResolver();
            final String type = cr.getType(uri);

            // The request is already started here, so an exception after this point leaves a
            // running upload with no local element.
            String uploadId = startRequest(serverUrl, uri, serverParameters, headers, fieldName);

            UploadQueueElement element = new UploadQueueElement(uploadId, uri);
            synchronized (uploadQueue) {
                uploadQueue.add(element);
                // An element with a null id goes only into the queue, so no status callback can
                // ever reach it.
                if(uploadId != null) {
                    uploadMap.put(uploadId, element);
                }
            }

            // Posted right after queuing so listeners see the element before any progress
            // broadcast arrives.
            EventBus.getDefault().post(new UploadElementEvent(element,null));
        } catch (Exception e) {
            Timber.e(e.getMessage());
            // Java's precise rethrow lets the caught Exception be rethrown under the method's
            // declared checked exceptions.
            throw e;
        }
    }

    /**
     * Builds the multipart request, adds each serverParameters entry as a form parameter and each
     * headers entry as a header, skipping null or empty maps, then starts it and returns the id
     * the service assigns.
     */
    private String startRequest(String serverUrl, Uri uri, Map<String, String> serverParameters, Map<String, String> headers, String fieldName) throws FileNotFoundException, MalformedURLException {
        HttpUploadRequest request = startMultiPartRequest(serverUrl, uri, serverParameters, fieldName);

        if(serverParameters != null && !serverParameters.isEmpty()) {
            for (Map.Entry<String, String> entry : serverParameters.entrySet()) {
                request.addParameter(entry.getKey(), entry.getValue());
            }
        }

        if(headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        return request
                .setNotificationConfig(new UploadNotificationConfig())
                .startUpload();
    }

    /**
     * Builds a raw-body POST that sends the Uri's content with fixed-length streaming; it ignores
     * serverParameters and returns the request unstarted, so the caller must call startUpload.
     */
    HttpUploadRequest startBinaryRequest(String serverUrl, Uri uri, Map<String, String> serverParameters) throws FileNotFoundException, MalformedURLException {
        return new BinaryUploadRequest(context, serverUrl)
                .setFileToUpload(uri.toString())
                .setUsesFixedLengthStreamingMode(true)
                .setMethod(HTTP_METHOD_POST);
    }

    /**
     * Puts the file under fieldName, asks for a JSON reply, and returns the request unstarted;
     * serverParameters is not read here.
     */
    HttpUploadRequest startMultiPartRequest(String serverUrl, Uri uri, Map<String, String> serverParameters, String fieldName) throws FileNotFoundException, MalformedURLException {
        return new MultipartUploadRequest(context, serverUrl)
                .addFileToUpload(uri.toString(), fieldName)
                .addHeader("Accept", "application/json")
                .setUtf8Charset()
                .setUsesFixedLengthStreamingMode(true)
                .setMethod(HTTP_METHOD_POST);
    }

    /**
     * Any resulting status arrives through the receiver's broadcast callbacks rather than being
     * returned here.
     */
    public void cancelUpload(String uploadId) {
        UploadService.stopUpload(uploadId);
    }

    /**
     * Byte counts stay at zero until the first progress broadcast for this element's id.
     */
    public static class UploadQueueElement {

        private String id;
        private Uri uri;
        private long totalBytes, uploadedBytes;

        public UploadQueueElement(String id, Uri uri) {
            this.id = id;
            this.uri = uri;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public long getUploadedBytes() {
            return uploadedBytes;
        }

        public void setUploadedBytes(long uploadedBytes) {
            this.uploadedBytes = uploadedBytes;
        }

        public void setTotalBytes(long totalBytes) {
            this.totalBytes = totalBytes;
        }
    }

    private class UploadElementEvent {

        public UploadElementEvent(UploadQueueElement element,Object result) {
        }
    }

    public class UploadStatusReceiver extends UploadServiceBroadcastReceiver {

        /**
         * Starting at zero makes the first progress broadcast always post an event.
         */
        private long lastRefreshTime = 0;

        @Override
        public void onProgress(Context context, UploadInfo uploadInfo) {
            UploadQueueElement element = uploadMap.get(uploadInfo.getUploadId());

            if(element != null) {
                long totalBytes = uploadInfo.getTotalBytes();
                // Clamps the uploaded count to the total, so 1200 uploaded of 1000 total is stored
                // as 1000.
                long progress = uploadInfo.getUploadedBytes() >= totalBytes ? totalBytes : uploadInfo.getUploadedBytes();
                element.setTotalBytes(totalBytes);
                element.setUploadedBytes(progress);
                long current = System.currentTimeMillis();
                // throttle progress events to at most one every 500 ms
                if(current - lastRefreshTime > 500) {
                    EventBus.getDefault().post(new UploadElementEvent(element,null));
                    lastRefreshTime = current;
                }
            }
        }

        @Override
        public void onCancelled(Context context, UploadInfo uploadInfo) {
            // Only elements found by upload id get an event; unknown ids are ignored.
            UploadQueueElement element = uploadMap.get(uploadInfo.getUploadId());
            if(element != null) {
                EventBus.getDefault().post(new UploadElementEvent(element,null));
            }
        }

        @Override
        public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
            UploadQueueElement element = uploadMap.get(uploadInfo.getUploadId());
            String response = serverResponse != null ? serverResponse.getBodyAsString() : null;

            if(element != null) {
                EventBus.getDefault().post(new UploadElementEvent(element,null));
            }
        }

        @Override
        public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            UploadQueueElement element = uploadMap.get(uploadInfo.getUploadId());
            if(element != null) {
                // Only HTTP 200 has its body parsed as a numeric id, so "42" is passed on as 42
                // while "ok" gives null; any other code, including 201, posts null. serverResponse
                // is dereferenced without a null check.
                if (serverResponse.getHttpCode() == HttpURLConnection.HTTP_OK) {
                    String response = serverResponse.getBodyAsString();
                    try {
                        Long id = Long.parseLong(response);
                        EventBus.getDefault().post(new UploadElementEvent(element,id));
                    } catch (NumberFormatException e) {
                        EventBus.getDefault().post(new UploadElementEvent(element,null));
                    }

                } else {
                    String response = serverResponse.getBodyAsString();
                    EventBus.getDefault().post(new UploadElementEvent(element,null));
                }
            }
        }
    }
}
