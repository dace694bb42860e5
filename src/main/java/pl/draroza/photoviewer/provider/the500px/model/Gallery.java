/*
 * Jackson-bound gallery record holding identity, owner, text, counts and timestamps, plus nested
 * cover photos, the last added photo and the owner's profile. Unknown JSON keys are ignored and
 * fields are filled directly through their annotations, so a renamed JSON key only needs its
 * annotation changed.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Gallery {

    @JsonProperty("id")
    long id;

    /**
     * Owner id as a plain number; the full owner profile may also come nested in user below.
     */
    @JsonProperty("user_id")
    long userId;

    @JsonProperty("name")
    String name;

    @JsonProperty("description")
    String description;

    @JsonProperty("subtitle")
    String subtitle;

    /**
     * Primitive fields such as itemsCount, privacy and kind default to 0 or false when the key is
     * missing, so absence cannot be told apart from a real zero or false.
     */
    @JsonProperty("items_count")
    int itemsCount;

    @JsonProperty("privacy")
    boolean privacy;

    @JsonProperty("kind")
    int kind;

    @JsonProperty("created_at")
    Date createdAt;

    @JsonProperty("updated_at")
    Date updatedAt;

    /**
     * A list rather than a single object, holding PhotoBase entries instead of full Photo models.
     */
    @JsonProperty("cover_photo")
    List<PhotoBase> coverPhoto;

    @JsonProperty("custom_path")
    String customPath;

    /**
     * Full Photo model, unlike the PhotoBase cover entries.
     */
    @JsonProperty("last_added_photo")
    Photo lastAddedPhoto;

    @JsonProperty("user")
    User user;

    /**
     * Boxed, so a missing flag stays null instead of false.
     */
    @JsonProperty("editors_choice")
    Boolean editorsChoice;

    @JsonProperty("feature")
    String feature;

    @JsonProperty("featured_at")
    Date featuredAt;

    /**
     * Kept as received; nothing here reads or builds it.
     */
    @JsonProperty("token")
    String token;

    public Gallery() {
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

    public String getSubtitle() {
        return subtitle;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public int getKind() {
        return kind;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public List<PhotoBase> getCoverPhoto() {
        return coverPhoto;
    }

    public String getCustomPath() {
        return customPath;
    }

    public Photo getLastAddedPhoto() {
        return lastAddedPhoto;
    }

    public User getUser() {
        return user;
    }

    public Boolean getEditorsChoice() {
        return editorsChoice;
    }

    public String getFeature() {
        return feature;
    }

    public Date getFeaturedAt() {
        return featuredAt;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Gallery{" +
                "id=" + id +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", itemsCount=" + itemsCount +
                ", privacy=" + privacy +
                ", kind=" + kind +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", coverPhoto=" + coverPhoto +
                ", customPath='" + customPath + '\'' +
                ", lastAddedPhoto=" + lastAddedPhoto +
                ", user=" + user +
                ", editorsChoice=" + editorsChoice +
                ", feature='" + feature + '\'' +
                ", featuredAt=" + featuredAt +
                ", token='" + token + '\'' +
                '}';
    }
}
