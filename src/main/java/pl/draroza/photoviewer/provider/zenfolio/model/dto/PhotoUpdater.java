package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoUpdater {
    @JsonProperty("Title")
    String title;
    @JsonProperty("Caption")
    String caption;
    @JsonProperty("Keywords")
    List<String> keywords;
    @JsonProperty("Categories")
    List<Integer> categories;
    @JsonProperty("Copyright")
    String copyright;
    @JsonProperty("FileName")
    String fileName;

    public PhotoUpdater() {
    }

    /**
     * Stores each argument as given and keeps the caller's list objects, so later edits to those
     * lists show up in the serialized request.
     */
    public PhotoUpdater(String title, String caption, List<String> keywords, List<Integer> categories, String copyright, String fileName) {
        this.title = title;
        this.caption = caption;
        this.keywords = keywords;
        this.categories = categories;
        this.copyright = copyright;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "PhotoUpdater{" +
                "title='" + title + '\'' +
                ", caption='" + caption + '\'' +
                ", keywords=" + keywords +
                ", categories=" + categories +
                ", copyright='" + copyright + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
