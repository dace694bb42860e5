/*
 * Jackson-bound 500px user profile, found nested in comments, galleries and follower or friend
 * lists and unwrapped from UserResult; UserImpl adapts it for the app. setFollowing is its only
 * setter, so a follow or unfollow can update the same instance that caches and screens already
 * hold.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    /**
     * Numeric id; UserImpl turns it into the string key under which UsersProviderImpl caches the
     * user.
     */
    @JsonProperty("id")
    long id;

    @JsonProperty("username")
    String username;

    /**
     * firstname, lastname and about are kept apart from fullname; UserImpl shows fullname as the
     * display name and about as the description.
     */
    @JsonProperty("firstname")
    String firstname;

    @JsonProperty("lastname")
    String lastname;

    @JsonProperty("about")
    String about;

    /**
     * UserImpl joins city and country into one location only when both are present.
     */
    @JsonProperty("city")
    String city;

    @JsonProperty("country")
    String country;

    @JsonProperty("fullname")
    String fullname;

    @JsonProperty("userpic_url")
    String userpicUrl;

    @JsonProperty("cover_url")
    String coverUrl;

    /**
     * Primitive, so a missing value reads 0.
     */
    @JsonProperty("upgrade_status")
    int upgradeStatus;

    /**
     * Boxed, so an unknown follow state stays null; setFollowing always stores a definite value.
     */
    @JsonProperty("following")
    Boolean following;

    /**
     * The counts are boxed, so null means the API left them out rather than a count of zero.
     */
    @JsonProperty("photos_count")
    Integer photosCount;

    @JsonProperty("galleries_count")
    Integer galleriesCount;

    @JsonProperty("affection")
    Integer affection;

    @JsonProperty("in_favorites_count")
    Integer inFavoritesCount;

    @JsonProperty("friends_count")
    Integer friendsCount;

    @JsonProperty("followers_count")
    Integer followersCount;

    @JsonProperty("registration_date")
    Date registrationDate;

    @JsonProperty("locale")
    String locale;

    /**
     * Raw contact entries keyed by network name such as "website" or "twitter"; UserImpl turns the
     * known keys into links and ignores the rest.
     */
    @JsonProperty("contacts")
    Map<String, String> contacts;

    public User() {
    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUserpicUrl() {
        return userpicUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public Boolean getFollowing() {
        return following;
    }

    public Integer getPhotosCount() {
        return photosCount;
    }

    public Integer getGalleriesCount() {
        return galleriesCount;
    }

    public Integer getAffection() {
        return affection;
    }

    public Integer getInFavoritesCount() {
        return inFavoritesCount;
    }

    public Integer getFriendsCount() {
        return friendsCount;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    /**
     * Called by UserImpl.setIsFollowed once a follow or unfollow request has emitted its result.
     */
    public void setFollowing(final boolean following) {
        this.following = following;
    }

    public String getAbout() {
        return about;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public String getLocale() {
        return locale;
    }

    public Map<String, String> getContacts() {
        return contacts;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", about='" + about + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", fullname='" + fullname + '\'' +
                ", userpicUrl='" + userpicUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", upgradeStatus=" + upgradeStatus +
                ", following=" + following +
                ", photosCount=" + photosCount +
                ", galleriesCount=" + galleriesCount +
                ", affection=" + affection +
                ", inFavoritesCount=" + inFavoritesCount +
                ", friendsCount=" + friendsCount +
                ", followersCount=" + followersCount +
                ", registrationDate=" + registrationDate +
                ", locale='" + locale + '\'' +
                ", contacts=" + contacts +
                '}';
    }
}
