/*
 * A photo collection tied to the PhotoSetKey it was loaded for, with photos read and replaced by
 * position.
 */
package pl.draroza.photoviewer.data.model;

import pl.draroza.photoviewer.data.PhotoSetKey;

public interface PhotoSet {

    PhotoSetKey getKey();

    String getId();

    String getTitle();

    String getOwnerId();

    Photo getTitlePhoto();

    String getCommentPoolId();

    Boolean isPrivate();

    int getItemCount();

    int getTotalItemCount();

    Photo getItem(int position);

    void setItem(int position, Photo item);
}
