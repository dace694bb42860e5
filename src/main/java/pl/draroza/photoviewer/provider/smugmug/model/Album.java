/*
 * Holds one album record that Jackson reads from JSON. Each annotated field takes the value under
 * its exact capitalised key, and keys with no matching field are skipped because of ignoreUnknown.
 * A missing key leaves its field null, since every field is a reference type. The getters only
 * hand back the stored values, so nothing is checked or defaulted here.
 */
package pl.draroza.photoviewer.provider.smugmug.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Album {

    @JsonProperty("AlbumKey")
    String      AlbumKey;

    @JsonProperty("AllowDownloads")
    Boolean     AllowDownloads;

    @JsonProperty("CanShare")
    Boolean     CanShare;

    @JsonProperty("HasDownloadPassword")
    Boolean     HasDownloadPassword;

    @JsonProperty("ImageCount")
    Integer     ImageCount;

    /**
     * Unlike Image, which keeps the same key as text, this field is a Date, so Jackson must parse
     * the value, and a value it cannot parse makes the whole read fail.
     */
    @JsonProperty("LastUpdated")
    Date        LastUpdated;

    @JsonProperty("Name")
    String      Name;

    @JsonProperty("Privacy")
    String      Privacy;

    @JsonProperty("Title")
    String      Title;

    @JsonProperty("Uri")
    String      Uri;

    /**
     * Link entries are keyed by name. The fully qualified type is the model Uri class, the same
     * one that the getter's plain Uri names, not the String field Uri above.
     */
    @JsonProperty("Uris")
    Map<String, pl.draroza.photoviewer.provider.smugmug.model.Uri> Uris;

    @JsonProperty("WebUri")
    String      WebUri;

    /**
     * The field name is lowercase while the JSON key is "Date"; the annotation alone does the
     * mapping.
     */
    @JsonProperty("Date")
    Date        date;


    public String getTitle() {
        return Title;
    }

    public String getName() {
        return Name;
    }

    public Boolean getAllowDownloads() {
        return AllowDownloads;
    }

    public String getAlbumKey() {
        return AlbumKey;
    }

    public Date getDate() {
        return date;
    }

    public Date getLastUpdated() {
        return LastUpdated;
    }

    public String getPrivacy() {
        return Privacy;
    }

    public Integer getImageCount() {
        return ImageCount;
    }

    public Boolean getCanShare() {
        return CanShare;
    }

    public Boolean getHasDownloadPassword() {
        return HasDownloadPassword;
    }

    public String getUri() {
        return Uri;
    }

    public String getWebUri() {
        return WebUri;
    }

    public Map<String, Uri> getUris() {
        return Uris;
    }
}
