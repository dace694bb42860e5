package pl.draroza.photoviewer.data;

import java.util.List;

import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;

import rx.Observable;

public interface PhotoSetProvider {

    /** Number of the first page; {@link #loadMore} takes the following ones (FIRST_PAGE + 1, ...). */
    int FIRST_PAGE = 1;

    enum PhotoSetType {
        /** popular photos of the service */
        POPULAR,
        /** recent photos of the service */
        RECENT,
        /** photos of the user {@link PhotoSetKey#getUserId()} */
        USER_POPULAR,
        /** photos of the set {@link PhotoSetKey#getPhotoSetId()} */
        SET_ID,
        /** photos of the gallery {@link PhotoSetKey#getPhotoSetId()} */
        GALLERY_ID,
        /** photos matching {@link PhotoSetKey#getSearchText()} */
        SEARCH
    }

    /**
     * The first page of the set, from the cache unless {@code forceReload}.
     */
    Observable<PhotoSet> getPhotoSet(boolean forceReload, PhotoSetKey key);

    /**
     * Appends the page {@code page} to the set (or returns the set when it has no more pages).
     */
    Observable<PhotoSet> loadMore(PhotoSet photoSet, Integer page);

    Observable<PhotoSet> removePhotosFromPhotoSet(PhotoSet photoSet, List<String> photoIds);

    Observable<Photo> addPhotoToFavorites(Photo photo);

    Observable<Photo> removePhotoFromFavorites(Photo photo);

    Observable<Photo> getPhoto(boolean forceReload, String photoId);

    Observable<String> getVideoUrl(String photoId);
}
