/*
 * A page of Zenfolio photos read from JSON; TotalCount is the number of matches on the server and
 * can exceed the size of Photos, and only the list has a getter.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoResult {
    @JsonProperty("Photos")
    List<Photo> photos;
    @JsonProperty("TotalCount")
    int totalCount;

    public List<Photo> getPhotos() {
        return photos;
    }

    @Override
    public String toString() {
        return "PhotoResult{" +
                "photos=" + photos +
                ", totalCount=" + totalCount +
                '}';
    }
}
