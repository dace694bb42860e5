/*
 * Presents one API gallery as a GroupElement of type GALLERY. Each getter reads the wrapped
 * gallery when called, and numeric ids are converted to decimal strings.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.Date;

import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.provider.the500px.model.Gallery;

class GroupElementImpl implements GroupElement {

    private final Gallery gallery;

    public GroupElementImpl(final Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public GroupElementType getType() {
        return GroupElementType.GALLERY;
    }

    @Override
    public String getId() {
        return Long.toString(gallery.getId());
    }

    @Override
    public String getUserId() {
        return Long.toString(gallery.getUserId());
    }

    @Override
    public String getTitle() {
        return gallery.getName();
    }

    @Override
    public String getTitlePhotoUrl() {
        // The cover URL is the first image URL of the first cover photo. A null or empty cover
        // list yields null.
        return gallery.getCoverPhoto() != null && !gallery.getCoverPhoto().isEmpty()
                ? gallery.getCoverPhoto().get(0).getImageUrl().get(0) : null;
    }

    @Override
    public int getItemCount() {
        return gallery.getItemsCount();
    }

    @Override
    public Date getLastUpdated() {
        return gallery.getUpdatedAt();
    }

    @Override
    public Integer getViewCount() {
        // Always null, because no view count is read from the gallery.
        return null;
    }

    @Override
    public Boolean isPrivate() {
        // The gallery's privacy value is returned as is, boxed.
        return gallery.isPrivacy();
    }
}
