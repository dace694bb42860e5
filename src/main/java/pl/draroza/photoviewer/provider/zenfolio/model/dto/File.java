/*
 * Describes one stored image file as JSON gives it: its id, pixel size, sequence, MIME type and
 * two URL parts, with getObjectType reporting File.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The name matches java.io.File, so code that uses both must fully qualify one of them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class File extends ZenfolioObject implements Serializable {

    /**
     * Fields are package-private, so other classes in this package can read them without getters.
     */
    @JsonProperty("Id")
    long id;
    /**
     * Width and height are plain ints and read as 0 when their keys are missing.
     */
    @JsonProperty("Width")
    int width;
    @JsonProperty("Height")
    int height;
    @JsonProperty("Sequence")
    String sequence;
    @JsonProperty("MimeType")
    String mimeType;
    /**
     * The URL core and host are kept apart; nothing in this class joins them into a full address.
     */
    @JsonProperty("UrlCore")
    String urlCore;
    @JsonProperty("UrlHost")
    String urlHost;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUrlCore() {
        return urlCore;
    }

    public void setUrlCore(String urlCore) {
        this.urlCore = urlCore;
    }

    public String getUrlHost() {
        return urlHost;
    }

    public void setUrlHost(String urlHost) {
        this.urlHost = urlHost;
    }

    @Override
    public String toString() {
        return "File{" +
                "id=" + id +
                ", width=" + width +
                ", height=" + height +
                ", sequence='" + sequence + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", urlCore='" + urlCore + '\'' +
                ", urlHost='" + urlHost + '\'' +
                '}';
    }

    @Override
    public String getObjectType() {
        return "File";
    }
}
