/*
 * Holds one image record that Jackson reads from JSON. Each field is filled from the key named in
 * its annotation, unrecognised keys are dropped by ignoreUnknown, and a missing key leaves the
 * field null because all fields are reference types. Nothing is computed or validated: the getters
 * return the stored values, including the KeywordArray list and Uris map objects themselves. Image
 * is the element type of the ImagesResponse list and the single image held by ImageResponse.
 */
package pl.draroza.photoviewer.provider.smugmug.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Image {

    /**
     * Altitude, Latitude and Longitude are Double, so an image without location data keeps null
     * rather than 0.0.
     */
    @JsonProperty("Altitude")
    Double              Altitude;

    @JsonProperty("ArchivedMD5")
    String              ArchivedMD5;

    /**
     * These sizes are Long, so values above 2,147,483,647, the Integer maximum, still fit.
     */
    @JsonProperty("ArchivedSize")
    Long                ArchivedSize;

    @JsonProperty("ArchivedUri")
    String              ArchivedUri;

    @JsonProperty("CanBuy")
    Boolean             CanBuy;

    @JsonProperty("CanEdit")
    Boolean             CanEdit;

    @JsonProperty("Caption")
    String              Caption;

    /**
     * This is kept as raw text, unlike the Date-typed fields in Album, so any format is accepted
     * and callers must parse it themselves. LastUpdated below is handled the same way.
     */
    @JsonProperty("Date")
    String              Date;

    @JsonProperty("FileName")
    String              FileName;

    @JsonProperty("Format")
    String              Format;

    @JsonProperty("Hidden")
    Boolean             Hidden;

    @JsonProperty("ImageKey")
    String              ImageKey;

    @JsonProperty("IsVideo")
    Boolean             IsVideo;

    /**
     * The keywords also arrive as one string under "Keywords". The two fields are stored
     * independently and are not reconciled here.
     */
    @JsonProperty("KeywordArray")
    List<String>        KeywordArray;

    @JsonProperty("Keywords")
    String              Keywords;

    @JsonProperty("LastUpdated")
    String              LastUpdated;

    @JsonProperty("Latitude")
    Double              Latitude;

    @JsonProperty("Longitude")
    Double              Longitude;

    /**
     * The original dimensions are Integer and stay null when the reply omits them, so check them
     * before doing arithmetic such as an aspect ratio.
     */
    @JsonProperty("OriginalHeight")
    Integer             OriginalHeight;

    @JsonProperty("OriginalSize")
    Long                OriginalSize;

    @JsonProperty("OriginalWidth")
    Integer             OriginalWidth;

    @JsonProperty("Processing")
    Boolean             Processing;

    @JsonProperty("Protected")
    Boolean             Protected;

    @JsonProperty("ThumbnailUrl")
    String              ThumbnailUrl;

    @JsonProperty("Title")
    String              Title;

    @JsonProperty("UploadKey")
    String              UploadKey;

    @JsonProperty("Uri")
    String              Uri;

    /**
     * The fully qualified type is the same model Uri class that getUris names, not the String
     * field Uri above.
     */
    @JsonProperty("Uris")
    Map<String, pl.draroza.photoviewer.provider.smugmug.model.Uri> Uris;

    @JsonProperty("Watermark")
    String              Watermark;

    @JsonProperty("Watermarked")
    Boolean             Watermarked;

    @JsonProperty("WebUri")
    String              WebUri;


    public String getTitle() {
        return Title;
    }

    public String getCaption() {
        return Caption;
    }

    public String getKeywords() {
        return Keywords;
    }

    public List<String> getKeywordArray() {
        return KeywordArray;
    }

    public String getWatermark() {
        return Watermark;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public Double getAltitude() {
        return Altitude;
    }

    public Boolean getHidden() {
        return Hidden;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public String getFileName() {
        return FileName;
    }

    public Boolean getProcessing() {
        return Processing;
    }

    public String getUploadKey() {
        return UploadKey;
    }

    public String getDate() {
        return Date;
    }

    public String getFormat() {
        return Format;
    }

    public Integer getOriginalHeight() {
        return OriginalHeight;
    }

    public Integer getOriginalWidth() {
        return OriginalWidth;
    }

    public Long getOriginalSize() {
        return OriginalSize;
    }

    public String getLastUpdated() {
        return LastUpdated;
    }

    /**
     * Returns IsVideo, which is null when the key was absent. Unboxing it directly would throw
     * NullPointerException, so test it with Boolean.TRUE.equals.
     */
    public Boolean getVideo() {
        return IsVideo;
    }

    public Boolean getCanEdit() {
        return CanEdit;
    }

    public Boolean getCanBuy() {
        return CanBuy;
    }

    public Boolean getProtected() {
        return Protected;
    }

    public Boolean getWatermarked() {
        return Watermarked;
    }

    public String getImageKey() {
        return ImageKey;
    }

    public String getArchivedUri() {
        return ArchivedUri;
    }

    public Long getArchivedSize() {
        return ArchivedSize;
    }

    public String getArchivedMD5() {
        return ArchivedMD5;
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
