/*
 * One page of comments as returned by the API, with the page number, page count and total item
 * count alongside the list.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentsResult {

    @JsonProperty("media_type")
    String mediaType;

    /**
     * These counters are primitive ints, so a response that lacks them yields 0 rather than
     * failing.
     */
    @JsonProperty("current_page")
    int currentPage;

    @JsonProperty("total_pages")
    int totalPages;

    @JsonProperty("total_items")
    int totalItems;

    /**
     * Null if the response has no "comments" key; the list is kept as Jackson built it.
     */
    @JsonProperty("comments")
    List<Comment> comments;

    public CommentsResult() {
    }

    public String getMediaType() {
        return mediaType;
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

    public List<Comment> getComments() {
        return comments;
    }

    @Override
    public String toString() {
        return "CommentsResult{" +
                "mediaType='" + mediaType + '\'' +
                ", currentPage=" + currentPage +
                ", totalPages=" + totalPages +
                ", totalItems=" + totalItems +
                ", comments=" + comments +
                '}';
    }
}
