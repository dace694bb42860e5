// Stand-in for gotev's android-upload-service UploadServiceBroadcastReceiver (not served by
// any registry): receives the upload status broadcasts (action NAMESPACE +
// ".uploadservice.broadcast.status") and dispatches them to onProgress, onCompleted,
// onError or onCancelled.
package net.gotev.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class UploadServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is never checked, so every intent received is dispatched by its
        // status extra, whereas the library's receiver ignores intents lacking its upload
        // broadcast action.
        UploadInfo uploadInfo = (UploadInfo) intent.getSerializableExtra(UploadService.EXTRA_UPLOAD_INFO);
        ServerResponse serverResponse = (ServerResponse) intent.getSerializableExtra(UploadService.EXTRA_SERVER_RESPONSE);
        Exception exception = (Exception) intent.getSerializableExtra(UploadService.EXTRA_EXCEPTION);
        switch (intent.getIntExtra(UploadService.EXTRA_STATUS, 0)) {
            case UploadService.STATUS_IN_PROGRESS:
                onProgress(context, uploadInfo);
                break;
            case UploadService.STATUS_COMPLETED:
                onCompleted(context, uploadInfo, serverResponse);
                break;
            case UploadService.STATUS_ERROR:
                onError(context, uploadInfo, serverResponse, exception);
                break;
            case UploadService.STATUS_CANCELLED:
                onCancelled(context, uploadInfo);
                break;
        }
    }

    public void onProgress(Context context, UploadInfo uploadInfo) {
    }

    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
    }

    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
    }

    public void onCancelled(Context context, UploadInfo uploadInfo) {
    }
}
