package pl.draroza.photoviewer.data;

import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.provider.the500px.ModelCache;

import rx.Observable;

/**
 * Keeps the first page of each loaded set in the {@link ModelCache}, by its {@link PhotoSetKey}.
 */
public abstract class BasePhotoSetProvider implements PhotoSetProvider {

    private final ModelCache modelCache;

    protected BasePhotoSetProvider(ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public Observable<PhotoSet> getPhotoSet(boolean forceReload, PhotoSetKey key) {
        if (!forceReload) {
            PhotoSet cached = modelCache.getPhotoSet(key);
            if (cached != null) {
                return Observable.just(cached);
            }
        }
        return getPhotoSet(key, FIRST_PAGE)
                .doOnNext(photoSet -> modelCache.addPhotoSet(key, photoSet));
    }

    /**
     * Loads the page {@code page} of the set from the service.
     */
    protected abstract Observable<PhotoSet> getPhotoSet(PhotoSetKey key, Integer page);
}
