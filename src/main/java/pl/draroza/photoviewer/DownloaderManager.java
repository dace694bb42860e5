/*
 * Queues a photo download with the system DownloadManager. The file goes to the public Pictures
 * directory under the last segment of the photo URL, and the download is limited to Wi-Fi when
 * Config asks for that.
 */
package pl.draroza.photoviewer;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import pl.draroza.photoviewer.data.model.Photo;

public class DownloaderManager {

    private final Context context;
    private final Config config;

    public DownloaderManager(Application context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Returns the id that DownloadManager assigns to the queued request.
     */
    public long download(Photo photo) {
        Uri uri = Uri.parse(photo.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(photo.getTitle())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
        // Without this call, every network type is allowed.
        if (config.getDownloadOverWIFIOnly()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
