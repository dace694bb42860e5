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

    String getTitle();

    String getTitlePhotoUrl();

    int getItemCount();

    Date getLastUpdated();

    Integer getViewCount();

    Boolean isPrivate();
}
