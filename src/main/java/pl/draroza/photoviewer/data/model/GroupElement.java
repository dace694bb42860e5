package pl.draroza.photoviewer.data.model;

import java.util.Date;

public interface GroupElement {

    enum GroupElementType {
        GROUP,
        PHOTOSET,
        GALLERY
    }

    GroupElementType getType();

    String getId();

    /** The id of the user who owns the element, or null where the element doesn't tell. */
    String getUserId();

    String getTitle();

    String getTitlePhotoUrl();

    int getItemCount();

    Date getLastUpdated();

    Integer getViewCount();

    Boolean isPrivate();
}
