/*
 * Request object holding a Zenfolio photo set's new title, caption, keywords, categories and
 * custom reference, written to JSON with PascalCase keys. With no getters, Jackson serializes the
 * annotated fields directly. Whether a null field is sent as null or omitted depends on the
 * ObjectMapper settings.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoSetUpdater {
    @JsonProperty("Title")
    String title;
    @JsonProperty("Caption")
    String caption;
    @JsonProperty("Keywords")
    List<String> keywords;
    @JsonProperty("Categories")
    List<Integer> categories;
    @JsonProperty("CustomReference")
    String customReference;

    public PhotoSetUpdater() {
    }

    /**
     * Keeps the given list objects themselves, not copies, so changing them afterwards changes
     * what is serialized.
     */
    public PhotoSetUpdater(String title, String caption, List<String> keywords, List<Integer> categories, String customReference) {
        this.title = title;
        this.caption = caption;
        this.keywords = keywords;
        this.categories = categories;
        this.customReference = customReference;
    }

    @Override
    public String toString() {
        return "PhotoSetUpdater{" +
                "title='" + title + '\'' +
                ", caption='" + caption + '\'' +
                ", keywords=" + keywords +
                ", categories=" + categories +
                ", customReference='" + customReference + '\'' +
                '}';
    }
}
