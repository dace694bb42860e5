/*
 * Wrapper for responses that carry one gallery under the "gallery" key; getGallery returns null if
 * the key is absent.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GalleryResult {

    @JsonProperty("gallery")
    Gallery gallery;

    public GalleryResult() {
    }

    public Gallery getGallery() {
        return gallery;
    }

    @Override
    public String toString() {
        return "GalleryResult{" +
                "gallery=" + gallery +
                '}';
    }
}
