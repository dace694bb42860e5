/*
 * Loads photo sets and single photos through the service client for the base provider, wrapping
 * each response in PhotoSetImpl or PhotoImpl. Each call is deferred with Observable.fromCallable,
 * so the network request runs only when the stream is subscribed, on the subscriber's scheduler. A
 * set is fetched in one request of up to 1000 photos, so there is no paging and loadMore hands the
 * set back unchanged. Deleting photos is followed by a forced reload of the same set, so
 * subscribers receive the updated set rather than the delete response.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.List;

import pl.draroza.photoviewer.data.BasePhotoSetProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.provider.the500px.ModelCache;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.InformationLevel;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.SortOrder;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.VideoPlaybackMode;

import rx.Observable;

public class PhotoSetProviderImpl extends BasePhotoSetProvider {

    private final ZenfolioClient zenfolioClient;

    public PhotoSetProviderImpl(ZenfolioClient zenfolioClient, ModelCache modelCache) {
        super(modelCache);

        this.zenfolioClient = zenfolioClient;
    }

    @Override
    protected Observable<PhotoSet> getPhotoSet(PhotoSetKey key, Integer pageId) {
        PhotoSetProvider.PhotoSetType photoSetType = key.getPhotoSetType();

        switch (photoSetType) {
            case POPULAR:
                // An offset of 0 and a count of 1000 make up the only page.
                return Observable.fromCallable(() -> zenfolioClient.getPopularPhotos(0, 1000))
                        .map(response -> new PhotoSetImpl(response.getResult(), null, "Popular", key));
            case RECENT:
                return Observable.fromCallable(() -> zenfolioClient.getRecentPhotos(0, 1000))
                        .map(response -> new PhotoSetImpl(response.getResult(), null, "Recent", key));
            // Galleries and sets share this path. The key's id must be a decimal string, or
            // parseLong throws inside the callable and the failure reaches subscribers as an error
            // on the stream.
            case GALLERY_ID:
            case SET_ID:
                return Observable.fromCallable(() -> zenfolioClient.loadPhotoSet(Long.parseLong(key.getPhotoSetId()), InformationLevel.Full, true))
                        .map(response -> new PhotoSetImpl(response.getResult().getPhotos(), response.getResult(), response.getResult().getTitle(), key));
            case SEARCH:
                // Search results are sorted by popularity and limited to the first 1000 matches.
                return Observable.fromCallable(() -> zenfolioClient.searchPhotoByText(null, SortOrder.Popularity, key.getSearchText(), 0, 1000))
                        .map(response -> new PhotoSetImpl(response.getResult().getPhotos(), null, "Search", key));
        }

        // Any other set type yields a stream that completes without emitting a set.
        return Observable.empty();
    }

    @Override
    public Observable<PhotoSet> loadMore(PhotoSet photoSet, Integer pageId) {
        return Observable.just(photoSet);
    }

    @Override
    public Observable<PhotoSet> removePhotosFromPhotoSet(PhotoSet photoSet, List<String> photoIds) {
        return Observable.fromCallable(() -> {
            // Ids arrive as the decimal strings produced by PhotoImpl.getId and are converted back
            // to longs for a single batch delete.
            long[] ids = new long[photoIds.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Long.parseLong(photoIds.get(i));
            }
            return zenfolioClient.deletePhotos(ids);
        }).flatMap(response -> getPhotoSet(true, photoSet.getKey()));
    }

    @Override
    public Observable<Photo> addPhotoToFavorites(Photo photo) {
        // Favorites are not supported: the stream completes without emitting, which matches
        // canFavorite returning false in ProviderImpl.
        return Observable.empty();
    }

    @Override
    public Observable<Photo> removePhotoFromFavorites(Photo photo) {
        return Observable.empty();
    }

    @Override
    public Observable<Photo> getPhoto(boolean forceReload, String photoId) {
        return Observable.fromCallable(() -> zenfolioClient.loadPhoto(Long.parseLong(photoId), InformationLevel.Full))
                .map(response -> new PhotoImpl(response.getResult()));
    }

    @Override
    public Observable<String> getVideoUrl(String photoId) {
        // Emits the playback URL string that the client returns for HTTP playback.
        return Observable.fromCallable(() -> zenfolioClient.getVideoPlaybackUrl(Long.parseLong(photoId), VideoPlaybackMode.Http, 500, 500).getResult());
    }
}
