/*
 * Wraps a reply about one user. The top-level "Response" object becomes ResponseInner, which
 * carries the User together with the Locator, LocatorType and Uri strings. A caller reads the
 * account with getResponse().getUser(), and either step yields null if its key was missing.
 */
package pl.draroza.photoviewer.provider.smugmug.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserResponse {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseInner {

        @JsonProperty("Locator")
        String      locator;

        @JsonProperty("LocatorType")
        String      locatorType;

        @JsonProperty("Uri")
        String      uri;

        @JsonProperty("User")
        User        user;


        public String getUri() {
            return uri;
        }

        public String getLocator() {
            return locator;
        }

        public String getLocatorType() {
            return locatorType;
        }

        public User getUser() {
            return user;
        }
    }

    @JsonProperty("Response")
    ResponseInner response;


    public ResponseInner getResponse() {
        return response;
    }
}
