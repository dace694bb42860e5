/*
 * Wraps a reply that lists album images. The "Response" object becomes ResponseInner, whose
 * "AlbumImage" array is read into a list of Image next to the Locator, LocatorType and Uri
 * strings. A Pages object is also read from "Pages", and its only field is Total.
 */
package pl.draroza.photoviewer.provider.smugmug.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImagesResponse {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseInner {

        /**
         * The JSON key is "AlbumImage" while the getter is getImages. The list is null, not empty,
         * when the key is absent.
         */
        @JsonProperty("AlbumImage")
        List<Image> images;

        @JsonProperty("Locator")
        String      locator;

        @JsonProperty("LocatorType")
        String      locatorType;

        @JsonProperty("Uri")
        String      uri;

        /**
         * This is null when the reply has no "Pages" key, so check it before calling getTotal().
         */
        @JsonProperty("Pages")
        Pages       pages;


        public String getUri() {
            return uri;
        }

        public List<Image> getImages() {
            return images;
        }

        public String getLocator() {
            return locator;
        }

        public String getLocatorType() {
            return locatorType;
        }

        public Pages getPages() {
            return pages;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Pages {

        /**
         * Total is a primitive int, so a missing "Total" key leaves 0 rather than null. That
         * result cannot be told apart from a real total of zero.
         */
        @JsonProperty("Total")
        int         total;


        public int getTotal() {
            return total;
        }
    }


    @JsonProperty("Response")
    ResponseInner response;


    public ResponseInner getResponse() {
        return response;
    }
}
