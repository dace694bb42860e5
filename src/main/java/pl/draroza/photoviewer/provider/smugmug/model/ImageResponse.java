/*
 * Wraps a reply that carries a single image. The "Response" object becomes ResponseInner, and the
 * image arrives under either "CoverImage" or "BioImage". Both keys go through setters into one
 * image field, so getImage() serves either kind.
 */
package pl.draroza.photoviewer.provider.smugmug.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageResponse {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseInner {

        /**
         * This field has no annotation of its own and is filled by the two setters below. If a
         * reply held both keys, whichever one Jackson reads later overwrites the other.
         */
        Image image;

        @JsonProperty("Locator")
        String      locator;

        @JsonProperty("LocatorType")
        String      locatorType;

        @JsonProperty("Uri")
        String      uri;


        public Image getImage() {
            return image;
        }

        @JsonProperty("CoverImage")
        public void setCoverImage(Image image) {
            this.image = image;
        }

        @JsonProperty("BioImage")
        public void setBioImage(Image image) {
            this.image = image;
        }

        public String getUri() {
            return uri;
        }

        public String getLocator() {
            return locator;
        }

        public String getLocatorType() {
            return locatorType;
        }
    }

    @JsonProperty("Response")
    ResponseInner response;


    public ResponseInner getResponse() {
        return response;
    }
}
