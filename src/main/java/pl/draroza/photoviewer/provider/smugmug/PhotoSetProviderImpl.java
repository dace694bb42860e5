/*
 * Serves album photo sets from the SmugMug API through the shared base provider, turning each
 * images response into a PhotoSetImpl and appending later pages to an existing set. Favorites,
 * single photos and video URLs give empty streams, and removing photos returns the set unchanged.
 */
package pl.draroza.photoviewer.provider.smugmug;

import java.util.List;

import pl.draroza.photoviewer.data.BasePhotoSetProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.provider.the500px.ModelCache;

import rx.Observable;

class PhotoSetProviderImpl extends BasePhotoSetProvider {
	private final APIService apiService;

	public PhotoSetProviderImpl(APIService apiService, ModelCache modelCache) {
		super(modelCache);
		this.apiService = apiService;
	}

	@Override
	protected Observable<PhotoSet> getPhotoSet(PhotoSetKey key, Integer page) {
		// Any key type other than SET_ID completes without emitting. The first load always asks
		// for page 1, whatever page argument is passed.
		switch (key.getPhotoSetType()) {
			case SET_ID:
				return apiService.getAlbumImages(key.getPhotoSetId(), 1).map(imagesResponse -> new PhotoSetImpl(key, imagesResponse));
			default:
				return Observable.empty();
		}
	}

	@Override
	public Observable<PhotoSet> loadMore(PhotoSet photoSet, Integer page) {
		// Asks for page number item count plus one, so a set holding 20 items requests page 21.
		// The cast means the set must have been built by this provider.
		return apiService.getAlbumImages(photoSet.getId(), photoSet.getItemCount() + 1)
				.map(imagesResponse -> ((PhotoSetImpl) photoSet).addPage(new PhotoSetImpl(photoSet.getKey(), imagesResponse)));
	}

	@Override
	public Observable<Photo> addPhotoToFavorites(Photo photo) {
		return Observable.empty();
	}

	@Override
	public Observable<Photo> removePhotoFromFavorites(Photo photo) {
		return Observable.empty();
	}

	@Override
	public Observable<PhotoSet> removePhotosFromPhotoSet(PhotoSet photoSet, List<String> photoIds) {
		return Observable.just(photoSet);
	}

	@Override
	public Observable<Photo> getPhoto(boolean forceReload, String photoId) {
		return Observable.empty();
	}

	@Override
	public Observable<String> getVideoUrl(String photoId) {
		return Observable.empty();
	}
}
