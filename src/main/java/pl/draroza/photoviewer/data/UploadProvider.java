package pl.draroza.photoviewer.data;

import android.net.Uri;
import android.support.annotation.Nullable;

import rx.Observable;

public interface UploadProvider {

    /** Queues the files for upload into the set {@code photoSetId} (null: the service's default place). */
    Observable<Boolean> addFileToUpload(@Nullable String photoSetId, Uri... uris);
}
