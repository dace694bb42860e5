/*
 * Queues files for upload into a photo set. It first loads the set's record to learn its upload
 * URL, then passes that URL and the file URIs to the shared UploadManager. The lookup runs only
 * when the stream is subscribed, and the files are queued only after it succeeds.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.Collections;

import pl.draroza.photoviewer.UploadManager;
import pl.draroza.photoviewer.data.UploadProvider;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.InformationLevel;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSet;

import rx.Observable;

class UploadProviderImpl implements UploadProvider {

    private final UploadManager uploadManager;
    private final ZenfolioClient zenfolioClient;

    public UploadProviderImpl(UploadManager uploadManager, ZenfolioClient zenfolioClient) {
        this.uploadManager = uploadManager;
        this.zenfolioClient = zenfolioClient;
    }

    @Override
    public Observable<Boolean> addFileToUpload(@Nullable String photoSetId, Uri... uri) {
        // A lighter information level than the Full used for browsing is requested, since only the
        // upload URL is read.
        return Observable.fromCallable(() -> zenfolioClient.loadPhotoSet(Long.parseLong(photoSetId), InformationLevel.Level1, false))
                .concatMapDelayError(photoSetResponse -> {
                    PhotoSet photoSet = photoSetResponse.getResult();

                    // Each URI is handed to the manager under the field name "file", with both
                    // maps left empty.
                    return uploadManager.add(photoSet.getUploadUrl(), Collections.EMPTY_MAP, Collections.EMPTY_MAP, "file", uri);
                });
    }
}
