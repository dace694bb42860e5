/*
 * One page of a 500px photo query as Jackson reads it: total_items counts the matches on the
 * server, while photos holds only the records sent in this response.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotosResult {

    @JsonProperty("total_items")
    int totalItems;

    @JsonProperty("photos")
    List<Photo> photos;

    public PhotosResult() {
    }

    public int getTotalItems() {
        return totalItems;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
