/*
 * Holds one page of a user listing as parsed by Jackson: the feature name, the page counters and
 * the users on that page. Jackson fills the package-private fields directly, matching the
 * snake_case keys named in each JsonProperty, and the getters only read them back.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Keys not mapped below are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersResult {
    @JsonProperty("feature")
    String feature;

    @JsonProperty("current_page")
    int currentPage;

    @JsonProperty("total_pages")
    int totalPages;

    @JsonProperty("total_items")
    int totalItems;

    /**
     * Stays null when the response has no users key.
     */
    @JsonProperty("users")
    List<User> users;

    public UsersResult() {
    }

    public String getFeature() {
        return feature;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public List<User> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        return "PhotosResult{" +
                "feature='" + feature + '\'' +
                ", currentPage=" + currentPage +
                ", totalPages=" + totalPages +
                ", totalItems=" + totalItems +
                ", users=" + users +
                '}';
    }
}
