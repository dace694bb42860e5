/*
 * Queues file uploads through the upload manager and attaches SmugMug authorization and album
 * headers when a stored auth token exists.
 */
package pl.draroza.photoviewer.provider.smugmug;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pl.draroza.photoviewer.UploadManager;
import pl.draroza.photoviewer.data.UploadProvider;

import rx.Observable;

class UploadProviderImpl implements UploadProvider {
	private static final String HEADER_AUTHORIZATION = "Authorization";
	private static final String HEADER_RESPONSE_TYPE = "X-Smug-ResponseType";
	private static final String HEADER_SMUG_VERSION = "X-Smug-Version";
	private static final String HEADER_ALBUM_URI = "X-Smug-AlbumUri";

	private final APIService apiService;
	private final UploadManager uploadManager;
	private final AuthProviderImpl authProvider;
	private final String uploadUrl;

	public UploadProviderImpl(APIService apiService, UploadManager uploadManager, AuthProviderImpl authProvider, String uploadUrl) {
		this.apiService = apiService;
		this.uploadManager = uploadManager;
		this.authProvider = authProvider;
		this.uploadUrl = uploadUrl;
	}

	@Override
	public Observable<Boolean> addFileToUpload(@Nullable String photoSetId, Uri... uris) {
		// The token is loaded on every call, so a login or logout takes effect on the next upload.
		AuthProviderImpl.AuthToken authToken = authProvider.loadAuthToken();
		Map<String, String> headers = new HashMap<>();
		if (authToken != null) {
			headers.put(HEADER_AUTHORIZATION, authToken.authToken);
			headers.put(HEADER_RESPONSE_TYPE, "JSON");
			headers.put(HEADER_SMUG_VERSION, "v2");
			// A null photoSetId is stored as a null header value, which HashMap allows.
			headers.put(HEADER_ALBUM_URI, photoSetId);
		}
		// Without a token the headers map stays empty and the upload is still queued. No extra
		// form fields are sent, and the files go under the "file" part name.
		return uploadManager.add(uploadUrl, Collections.emptyMap(), headers, "file", uris);
	}
}
