/*
 * One comment's id, text, creation time and author, also as id and name.
 */
package pl.draroza.photoviewer.data.model;

import java.util.Date;

public interface Comment {

    String getId();

    String getBody();

    Date getCreatedAt();

    User getCreator();

    String getCreatorId();

    String getCreatorName();
}
