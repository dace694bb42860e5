/*
 * Uploads local files as new photos. For each URI it first asks the API to create a photo record.
 * It then hands the upload manager that record's upload key and id, the consumer key and, if one
 * is stored, the access token, which are sent with the file under the field name "file" to the
 * configured upload URL.
 */
package pl.draroza.photoviewer.provider.the500px;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pl.draroza.photoviewer.UploadManager;
import pl.draroza.photoviewer.data.UploadProvider;

import rx.Observable;

import static pl.draroza.photoviewer.provider.the500px.AuthProviderImpl.CONSUMER_KEY;

class UploadProviderImpl implements UploadProvider {

    private final APIService apiService;
    private final UploadManager uploadManager;
    private final AuthProviderImpl authProvider;
    private final String uploadUrl;

    public UploadProviderImpl(final APIService apiService, final UploadManager uploadManager, final AuthProviderImpl authProvider,
                              final String uploadUrl) {
        this.apiService = apiService;
        this.uploadManager = uploadManager;
        this.authProvider = authProvider;
        this.uploadUrl = uploadUrl;
    }

    @Override
    public Observable<Boolean> addFileToUpload(@Nullable final String photoSetId, final Uri... uris) {
        // concatMap takes the URIs one at a time in array order, so the next photo record is
        // created only after the previous upload observable completes; an empty array completes
        // without emitting.
        return Observable.from(uris).concatMap(uri -> apiService.createPhoto().concatMapDelayError(createPhotoResult -> {
            final Map<String, String> parameters = new HashMap<>();
            parameters.put("upload_key", createPhotoResult.getUploadKey());
            parameters.put("photo_id", Long.toString(createPhotoResult.getPhoto().getId()));
            parameters.put("consumer_key", CONSUMER_KEY);
            // The token is read again for each photo; with no token the access_key parameter is
            // left out rather than sent empty.
            final AuthProviderImpl.AuthToken authToken = authProvider.loadAuthToken();
            if(authToken != null) {
                parameters.put("access_key", authToken.authToken);
            }
            return uploadManager.add(uploadUrl, parameters, Collections.emptyMap(), "file", uri);
        }));
    }
}
