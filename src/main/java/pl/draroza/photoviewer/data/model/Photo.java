/*
 * Read-only description of one photo or video: id, image URL and size, owner, counters and rating,
 * favorite state, tags, EXIF name and value pairs, date and location. Counters and flags are boxed
 * types, so any of them may be null.
 */
package pl.draroza.photoviewer.data.model;

import android.util.Pair;

import java.util.Date;
import java.util.List;

public interface Photo {

    enum Type {
        PHOTO,
        VIDEO
    }

    interface Location {
        double getLatitude();

        double getLongitude();
    }

    Type getType();

    String getId();

    String getTitle();

    String getUrl();

    Integer getWidth();

    Integer getHeight();

    User getUser();

    String getOwnerId();

    Integer getNumViews();

    Float getRating();

    Integer getMaxRating();

    Integer getNumFavorites();

    Integer getNumComments();

    String getDescription();

    String getCommentPoolId();

    Boolean isFavorite();

    List<String> getTags();

    List<Pair<String, String>> getExifTags();

    Date getDateCreated();

    Location getLocation();
}
