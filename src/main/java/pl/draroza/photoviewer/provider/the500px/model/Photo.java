package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Photo extends PhotoBase {

    @JsonProperty("camera")
    String camera;

    @JsonProperty("lens")
    String lens;

    @JsonProperty("focal_length")
    String focalLength;

    @JsonProperty("iso")
    String iso;

    @JsonProperty("shutter_speed")
    String shutterSpeed;

    @JsonProperty("aperture")
    String aperture;

    @JsonProperty("taken_at")
    Date takenAt;

    @JsonProperty("location")
    String location;

    @JsonProperty("latitude")
    Double latitude;

    @JsonProperty("longitude")
    Double longitude;

    @JsonProperty("category")
    Integer category;

    @JsonProperty("media_type")
    String mediaType;

    @JsonProperty("url")
    String url;

    public Photo() {
    }

    public String getCamera() {
        return camera;
    }

    public String getLens() {
        return lens;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public String getIso() {
        return iso;
    }

    public String getShutterSpeed() {
        return shutterSpeed;
    }

    public String getAperture() {
        return aperture;
    }

    public Date getTakenAt() {
        return takenAt;
    }

    public String getLocation() {
        return location;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getCategory() {
        return category;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Photo{" +
                "base=" + super.toString() +
                ", camera='" + camera + '\'' +
                ", lens='" + lens + '\'' +
                ", focalLength='" + focalLength + '\'' +
                ", iso='" + iso + '\'' +
                ", shutterSpeed='" + shutterSpeed + '\'' +
                ", aperture='" + aperture + '\'' +
                ", takenAt=" + takenAt +
                ", location='" + location + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", category=" + category +
                ", mediaType='" + mediaType + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
