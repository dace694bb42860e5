/*
 * Exposes a list of service photo records, plus optional set metadata, as the app's PhotoSet. The
 * list and a single reusable PhotoImpl wrapper are shared state: getItem re-points the wrapper at
 * one record, and setItem writes a wrapper's record back into the list. The metadata getters
 * return null when the set was built without a set record, as happens for popular, recent and
 * search results.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.List;

import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessType;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Photo;

public class PhotoSetImpl implements PhotoSet {

    private final List<Photo> photos;
    private final pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSet photoSet;
    private final String title;
    private final PhotoSetKey key;

    // single reusable wrapper, re-pointed at the requested item in getItem()
    private final PhotoImpl photo;

    public PhotoSetImpl(List<Photo> photos, pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSet photoSet, String title, PhotoSetKey key) {
        this.photos = photos;
        this.photoSet = photoSet;
        this.title = title;
        this.key = key;

        photo = new PhotoImpl();
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public pl.draroza.photoviewer.data.model.Photo getItem(int position) {
        // Returns the same wrapper object on every call, so a result from an earlier getItem
        // changes when getItem is called again. Copy its values out if two items are needed at
        // once.
        photo.setPhoto(photos.get(position));
        return photo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getId() {
        return photoSet != null ? Long.toString(photoSet.getId()) : null;
    }

    @Override
    public String getOwnerId() {
        return photoSet != null ? photoSet.getOwner() : null;
    }

    @Override
    public pl.draroza.photoviewer.data.model.Photo getTitlePhoto() {
        return null;
    }

    @Override
    public String getCommentPoolId() {
        return photoSet != null ? photoSet.getMailboxId() : null;
    }

    @Override
    public Boolean isPrivate() {
        return photoSet != null ? (photoSet.getAccessDescriptor().getAccessType() != AccessType.Public) : null;
    }

    @Override
    public void setItem(int position, pl.draroza.photoviewer.data.model.Photo item) {
        // Only PhotoImpl items are accepted; the cast throws on any other Photo implementation.
        PhotoImpl photo = (PhotoImpl) item;

        photos.set(position, photo.photo);
    }

    @Override
    public int getTotalItemCount() {
        // There is no paging here, so the total equals the loaded count.
        return photos != null ? photos.size() : 0;
    }

    @Override
    public PhotoSetKey getKey() {
        return key;
    }
}
