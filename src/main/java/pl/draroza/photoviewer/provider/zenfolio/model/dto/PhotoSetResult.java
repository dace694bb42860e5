/*
 * Wraps one response that lists PhotoSet records as an array together with a TotalCount, parsed by
 * Jackson with unknown keys skipped.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoSetResult {
    @JsonProperty("PhotoSets")
    PhotoSet[] photoSets;
    /**
     * Primitive int, so an absent TotalCount reads as 0.
     */
    @JsonProperty("TotalCount")
    int totalCount;

    public PhotoSet[] getPhotoSets() {
        return photoSets;
    }

    public void setPhotoSets(PhotoSet[] photoSets) {
        this.photoSets = photoSets;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Uses Arrays.toString so each element prints through PhotoSet.toString instead of the array's
     * identity hash; a null array prints as null.
     */
    @Override
    public String toString() {
        return "PhotoSetResult{" +
                "photoSets=" + Arrays.toString(photoSets) +
                ", totalCount=" + totalCount +
                '}';
    }
}
