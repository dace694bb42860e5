/*
 * One EXIF entry of a Zenfolio photo: a numeric tag id, the raw Value and the DisplayValue text
 * meant for showing. Getters expose only the id and display value; the raw value appears only in
 * toString, and a missing Id reads as 0.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExifTag implements Serializable {

    private static final long serialVersionUID = 5402268497425117196L;
    @JsonProperty("Id")
    int id;
    @JsonProperty("Value")
    String value;
    @JsonProperty("DisplayValue")
    String displayValue;

    public int getId() {
        return id;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public String toString() {
        return "ExifTag{" +
                "id=" + id +
                ", value='" + value + '\'' +
                ", displayValue='" + displayValue + '\'' +
                '}';
    }
}
