/*
 * Loads photo sets from APIService for BasePhotoSetProvider, which receives the shared ModelCache.
 * getPhotoSet picks the API call and the title from the key's photo set type and wraps one page of
 * 20 photos in a PhotoSetImpl. loadMore fetches another page with the same key and appends it to
 * the given set in place. The favorite and single-photo calls wrap the returned photo in a new
 * PhotoImpl.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.Collections;
import java.util.List;

import pl.draroza.photoviewer.data.BasePhotoSetProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.provider.the500px.model.PhotosResult;

import rx.Observable;

import static pl.draroza.photoviewer.provider.the500px.AuthProviderImpl.CONSUMER_KEY;

class PhotoSetProviderImpl extends BasePhotoSetProvider {

    /**
     * Photos per page in every listing, gallery and search request.
     */
    private static final Integer PER_PAGE = 20;

    private final APIService apiService;

    public PhotoSetProviderImpl(final APIService apiService, final ModelCache modelCache) {
        super(modelCache);
        this.apiService = apiService;
    }

    @Override
    protected Observable<PhotoSet> getPhotoSet(final PhotoSetKey key, final Integer page) {
        final Observable<PhotosResult> photos;
        final String title;
        // The feed name sent to getPhotos selects the listing. The user name is passed only for
        // USER_POPULAR and is null otherwise.
        switch(key.getPhotoSetType()) {
            case POPULAR:
                photos = apiService.getPhotos(CONSUMER_KEY, "popular", null, PER_PAGE, page);
                title = "Popular";
                break;

            case RECENT:
                photos = apiService.getPhotos(CONSUMER_KEY, "fresh_today", null, PER_PAGE, page);
                title = "Recent";
                break;

            case USER_POPULAR:
                photos = apiService.getPhotos(CONSUMER_KEY, "user", key.getUserName(), PER_PAGE, page);
                title = key.getUserName();
                break;

            // Gallery items are addressed by owner id and gallery id from the key, and the title
            // is left null.
            case GALLERY_ID:
                photos = apiService.getGalleryItems(key.getUserId(), key.getPhotoSetId(), CONSUMER_KEY, PER_PAGE, page);
                title = null;
                break;

            case SEARCH:
                photos = apiService.searchPhotos(CONSUMER_KEY, key.getSearchText(), PER_PAGE, page);
                title = key.getSearchText();
                break;

            default:
                // Any other photo set type yields an empty Observable.
                return Observable.empty();
        }
        // The total is the server's total item count from this page's response, not the number of
        // photos on the page.
        return photos.map(photosResult -> new PhotoSetImpl(key, title, photosResult.getPhotos(), photosResult.getTotalItems()));
    }

    @Override
    public Observable<PhotoSet> loadMore(final PhotoSet photoSet, final Integer page) {
        // The caller chooses the page number. Both the given set and the fetched one must be
        // PhotoSetImpl or the casts throw.
        return getPhotoSet(photoSet.getKey(), page).map(
                newPhotoSet -> {
                    ((PhotoSetImpl) photoSet).addItems((PhotoSetImpl) newPhotoSet);
                    // The same set object is emitted, now holding the extra page.
                    return photoSet;
                }
        );
    }

    @Override
    public Observable<PhotoSet> removePhotosFromPhotoSet(final PhotoSet photoSet, final List<String> photoIds) {
        final PhotoSetKey key = photoSet.getKey();
        // The ids go in a body under the key "remove". After the API replies, concatMap reloads
        // the set through the base class's getPhotoSet with true, so the emitted set is the one
        // loaded after the removal.
        return apiService.removeFromGallery(key.getUserId(), key.getPhotoSetId(), CONSUMER_KEY, Collections.singletonMap("remove", photoIds))
                .concatMap(galleryResult -> getPhotoSet(true, key));
    }

    @Override
    public Observable<Photo> addPhotoToFavorites(final Photo photo) {
        return apiService.addFavorite(photo.getId(), CONSUMER_KEY).map(photoResult -> new PhotoImpl(photoResult.getPhoto()));
    }

    @Override
    public Observable<Photo> removePhotoFromFavorites(final Photo photo) {
        return apiService.removeFavorite(photo.getId(), CONSUMER_KEY).map(photoResult -> new PhotoImpl(photoResult.getPhoto()));
    }

    @Override
    public Observable<Photo> getPhoto(final boolean forceReload, final String photoId) {
        // forceReload is not used; every call goes to the API.
        return apiService.getPhoto(photoId, CONSUMER_KEY).map(photoResult -> new PhotoImpl(photoResult.getPhoto()));
    }

    @Override
    public Observable<String> getVideoUrl(final String photoId) {
        // No video URL is ever emitted.
        return Observable.empty();
    }
}
