/*
 * One page of a user's followers; UsersProviderImpl wraps each page in a FollowerSetImpl and
 * merges later pages into the first.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowersResult {

    @JsonProperty("feature")
    String feature;

    @JsonProperty("page")
    int page;

    /**
     * followersPages is the total number of pages and followersCount the total number of
     * followers; both read 0 if missing.
     */
    @JsonProperty("followers_pages")
    int followersPages;

    @JsonProperty("followers_count")
    int followersCount;

    /**
     * Each follower uses the same User model as UserResult, so the same field mapping applies.
     */
    @JsonProperty("followers")
    List<User> followers;

    public FollowersResult() {
    }

    public String getFeature() {
        return feature;
    }

    public int getPage() {
        return page;
    }

    public int getFollowersPages() {
        return followersPages;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public List<User> getFollowers() {
        return followers;
    }

    @Override
    public String toString() {
        return "FollowersResult{" +
                "feature='" + feature + '\'' +
                ", page=" + page +
                ", followersPages=" + followersPages +
                ", followersCount=" + followersCount +
                ", followers=" + followers +
                '}';
    }
}
