/*
 * Wrapper for responses that carry a single photo under the "photo" key; other keys beside it are
 * ignored.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoResult {

    @JsonProperty("photo")
    Photo photo;

    public PhotoResult() {
    }

    public Photo getPhoto() {
        return photo;
    }

    @Override
    public String toString() {
        return "PhotoResult{" +
                "photo=" + photo +
                '}';
    }
}
