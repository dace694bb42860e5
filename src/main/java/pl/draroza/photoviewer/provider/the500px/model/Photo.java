/*
 * Jackson-bound record of one photo from a 500px photo result, adding camera settings and location
 * to the fields PhotoBase reads. Unknown JSON properties are ignored, and the getters return
 * exactly what Jackson set through the annotated fields.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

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

    /**
     * Boxed Double, so a missing or null latitude stays null rather than 0.0; longitude below
     * works the same way, and both must be null-checked before unboxing.
     */
    @JsonProperty("latitude")
    Double latitude;

    @JsonProperty("longitude")
    Double longitude;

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

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
