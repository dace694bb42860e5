/*
 * Holds one named link entry, the value type of the Uris maps in Album, Image and User. Jackson
 * fills its Uri, Locator, LocatorType and UriDescription strings, and each stays null when its key
 * is absent.
 */
package pl.draroza.photoviewer.provider.smugmug.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Uri {

    @JsonProperty("Locator")
    String      Locator;

    @JsonProperty("LocatorType")
    String      LocatorType;

    /**
     * This field shares the class's name, but in type positions Uri still means this class.
     */
    @JsonProperty("Uri")
    String      Uri;

    @JsonProperty("UriDescription")
    String      UriDescription;


    public String getUri() {
        return Uri;
    }

    public String getLocator() {
        return Locator;
    }

    public String getLocatorType() {
        return LocatorType;
    }

    public String getUriDescription() {
        return UriDescription;
    }
}
