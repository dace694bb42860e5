/*
 * Id and pixel dimensions of one Zenfolio photo size read from JSON; the primitive fields read 0
 * when a key is missing, and only toString exposes them.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoSize {
    @JsonProperty("Id")
    long id;
    @JsonProperty("Width")
    int width;
    @JsonProperty("Height")
    int height;

    @Override
    public String toString() {
        return "PhotoSize{" +
                "id=" + id +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
