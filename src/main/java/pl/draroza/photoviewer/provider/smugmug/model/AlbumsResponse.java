/*
 * Wraps a reply that lists albums. The top-level "Response" object is read into ResponseInner,
 * whose "Album" array becomes a list of Album alongside the Locator, LocatorType and Uri strings.
 * Callers reach the albums through getResponse().getAlbum().
 */
package pl.draroza.photoviewer.provider.smugmug.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumsResponse {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseInner {

        /**
         * This is null, not an empty list, when the reply has no "Album" key.
         */
        @JsonProperty("Album")
        List<Album> album;

        @JsonProperty("Locator")
        String      locator;

        @JsonProperty("LocatorType")
        String      locatorType;

        @JsonProperty("Uri")
        String      uri;


        public String getUri() {
            return uri;
        }

        public List<Album> getAlbum() {
            return album;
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
