/*
 * One page of the users someone follows; UsersProviderImpl wraps each page in a FriendSetImpl and
 * merges later pages into the first.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendsResult {

    @JsonProperty("feature")
    String feature;

    @JsonProperty("page")
    int page;

    /**
     * friendsPages is the total number of pages and friendsCount the total number of friends; both
     * read 0 if missing.
     */
    @JsonProperty("friends_pages")
    int friendsPages;

    @JsonProperty("friends_count")
    int friendsCount;

    /**
     * Each entry uses the same User model as UserResult, so the same field mapping applies.
     */
    @JsonProperty("friends")
    List<User> friends;

    public FriendsResult() {
    }

    public String getFeature() {
        return feature;
    }

    public int getPage() {
        return page;
    }

    public int getFriendsPages() {
        return friendsPages;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public List<User> getFriends() {
        return friends;
    }

    @Override
    public String toString() {
        return "FriendsResult{" +
                "feature='" + feature + '\'' +
                ", page=" + page +
                ", friendsPages=" + friendsPages +
                ", friendsCount=" + friendsCount +
                ", friends=" + friends +
                '}';
    }
}
