/*
 * Holds a photo set identified by its PhotoSetKey. The id and owner come from the key. Photos are
 * wrapped as PhotoImpl at construction, and addItems appends further pages taken from another
 * PhotoSetImpl. The total stays at the value given at construction.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.ArrayList;
import java.util.List;

import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;

/**
 * A page-by-page loaded set of photos: {@link PhotoSetProviderImpl#loadMore} appends the next page's items.
 */
class PhotoSetImpl implements PhotoSet {

    private final PhotoSetKey key;
    private final String title;
    private final List<Photo> items = new ArrayList<>();
    private final int totalItemCount;

    public PhotoSetImpl(final PhotoSetKey key, final String title,
                        final List<pl.draroza.photoviewer.provider.the500px.model.Photo> photos, final int totalItemCount) {
        this.key = key;
        this.title = title;
        this.totalItemCount = totalItemCount;
        // The photos list must not be null. An empty list gives an empty set, as
        // GroupProviderImpl.createGallery passes.
        for(pl.draroza.photoviewer.provider.the500px.model.Photo photo : photos) {
            items.add(new PhotoImpl(photo));
        }
    }

    @Override
    public PhotoSetKey getKey() {
        return key;
    }

    @Override
    public String getId() {
        return key.getPhotoSetId();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getOwnerId() {
        return key.getUserId();
    }

    @Override
    public Photo getTitlePhoto() {
        // The title photo is the first loaded photo, or null while the set is empty.
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public String getCommentPoolId() {
        return null;
    }

    @Override
    public Boolean isPrivate() {
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getTotalItemCount() {
        // Not updated when pages are appended or items replaced.
        return totalItemCount;
    }

    @Override
    public Photo getItem(final int position) {
        return items.get(position);
    }

    @Override
    public void setItem(final int position, final Photo item) {
        // Replaces one loaded photo in place; the counts are unchanged.
        items.set(position, item);
    }

    public void addItems(final PhotoSetImpl photoSet) {
        // Copies the other set's already wrapped photos; that set's key, title and total are
        // ignored.
        items.addAll(photoSet.items);
    }
}
