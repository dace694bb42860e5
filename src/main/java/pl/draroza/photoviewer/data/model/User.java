/*
 * Profile of one user: names, texts, images, root group id, counters and contact links by social
 * network. The followed flag is its only setter, so a follow change can update a user already
 * loaded.
 */
package pl.draroza.photoviewer.data.model;

import java.util.Map;

public interface User {

    enum SocialNetwork {
        WEBSITE,
        MAIL,
        TWITTER,
        INSTAGRAM,
        FACEBOOK,
        PINTEREST
    }

    String getId();

    String getName();

    String getDisplayName();

    String getDescription();

    String getPhotoUrl();

    String getCoverPhotoUrl();

    String getLocation();

    String getRootGroupId();

    Integer getNumPhotos();

    Integer getNumViews();

    Integer getNumFollowers();

    Integer getNumFollowing();

    Boolean isFollowed();

    void setIsFollowed(boolean followed);

    Map<SocialNetwork, String> getContacts();
}
