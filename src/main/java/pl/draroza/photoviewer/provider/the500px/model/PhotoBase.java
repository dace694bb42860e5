/*
 * Jackson-bound fields shared by 500px photo records: identity, name and description, image URLs,
 * size, counters, tags, creation time and the owning user, which Photo extends with camera and
 * location data. Each field maps from a snake_case JSON key, and unknown keys are skipped so new
 * server fields don't break parsing. Fields are filled by Jackson through the no-arg constructor
 * and field annotations, and the getters return them unchanged.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoBase {

    /**
     * Primitive long, so a missing id or user_id reads as 0 rather than null.
     */
    @JsonProperty("id")
    long id;

    @JsonProperty("user_id")
    long userId;

    @JsonProperty("name")
    String name;

    @JsonProperty("description")
    String description;

    // a string for one requested image size, an array for several (in the order of the image_size parameter)
    @JsonProperty("image_url")
    @JsonFormat(with = JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
    List<String> imageUrl;

    /**
     * Boxed numbers and flags from here on stay null when the key is absent, which callers must
     * check before unboxing.
     */
    @JsonProperty("width")
    Integer width;

    @JsonProperty("height")
    Integer height;

    @JsonProperty("times_viewed")
    Integer timesViewed;

    @JsonProperty("rating")
    Float rating;

    @JsonProperty("favorites_count")
    Integer favoritesCount;

    @JsonProperty("comments_count")
    Integer commentsCount;

    @JsonProperty("created_at")
    Date createdAt;

    @JsonProperty("favorited")
    Boolean favorited;

    @JsonProperty("tags")
    List<String> tags;

    @JsonProperty("user")
    User user;

    public PhotoBase() {
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Because of ACCEPT_SINGLE_VALUE_AS_ARRAY, a single size still arrives as a one-element list,
     * so index 0 is the first requested size; the list is null when image_url was absent.
     */
    public List<String> getImageUrl() {
        return imageUrl;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getTimesViewed() {
        return timesViewed;
    }

    public Float getRating() {
        return rating;
    }

    public Integer getFavoritesCount() {
        return favoritesCount;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Boolean getFavorited() {
        return favorited;
    }

    public List<String> getTags() {
        return tags;
    }

    public User getUser() {
        return user;
    }
}
