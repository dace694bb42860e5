/*
 * Response to creating a photo record before upload; UploadProviderImpl sends uploadKey as
 * upload_key and the photo's id as photo_id with the file.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePhotoResult {


    /**
     * Read once per upload in UploadProviderImpl and not stored there.
     */
    @JsonProperty("upload_key")
    String uploadKey;

    @JsonProperty("photo")
    Photo photo;


    public String getUploadKey() {
        return uploadKey;
    }

    public Photo getPhoto() {
        return photo;
    }

    @Override
    public String toString() {
        return "CreatePhotoResult{" +
                "uploadKey='" + uploadKey + '\'' +
                ", photo=" + photo +
                '}';
    }
}
