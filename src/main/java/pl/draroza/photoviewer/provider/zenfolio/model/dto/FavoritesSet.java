/*
 * Models a named collection of photos read from JSON, carrying its sharing details, a title photo,
 * a photo count and optionally the photos themselves. Jackson fills the fields through their
 * capitalized keys and skips unknown ones, and getObjectType reports the NAME constant.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoritesSet extends ZenfolioObject {
    /**
     * Returned by getObjectType, so code comparing object types can use this constant instead of
     * the literal.
     */
    public final static String NAME = "FavoritesSet";

    @JsonProperty("Id")
    private long id;
    /**
     * Stored as read; this class never changes it itself.
     */
    @JsonProperty("ChangeNumber")
    private int changeNumber;
    @JsonProperty("Name")
    private String name;

    /**
     * When IsShared is absent it reads false; sharedOn and each sharer field are null whenever
     * their own key is absent.
     */
    @JsonProperty("IsShared")
    private boolean isShared;
    @JsonProperty("SharedOn")
    private DateTime sharedOn;
    @JsonProperty("SharerName")
    private String sharerName;
    @JsonProperty("SharerEmail")
    private String sharerEmail;
    @JsonProperty("SharerMessage")
    private String sharerMessage;

    @JsonProperty("TitlePhoto")
    private Photo titlePhoto;
    /**
     * Taken from PhotoCount on its own; nothing here ties it to the size of photos, which is null
     * when the Photos key is missing.
     */
    @JsonProperty("PhotoCount")
    private int photoCount;
    @JsonProperty("Photos")
    private List<Photo> photos;

    /**
     * A primitive, so an absent IsReviewed key reads as false.
     */
    @JsonProperty("IsReviewed")
    private boolean IsReviewed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(int changeNumber) {
        this.changeNumber = changeNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public DateTime getSharedOn() {
        return sharedOn;
    }

    public void setSharedOn(DateTime sharedOn) {
        this.sharedOn = sharedOn;
    }

    public String getSharerName() {
        return sharerName;
    }

    public void setSharerName(String sharerName) {
        this.sharerName = sharerName;
    }

    public String getSharerEmail() {
        return sharerEmail;
    }

    public void setSharerEmail(String sharerEmail) {
        this.sharerEmail = sharerEmail;
    }

    public String getSharerMessage() {
        return sharerMessage;
    }

    public void setSharerMessage(String sharerMessage) {
        this.sharerMessage = sharerMessage;
    }

    public Photo getTitlePhoto() {
        return titlePhoto;
    }

    public void setTitlePhoto(Photo titlePhoto) {
        this.titlePhoto = titlePhoto;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public boolean isReviewed() {
        return IsReviewed;
    }

    public void setReviewed(boolean reviewed) {
        IsReviewed = reviewed;
    }

    /**
     * Appends photos through the list's own toString, so the text grows with every photo the set
     * holds.
     */
    @Override
    public String toString() {
        return "FavoritesSet{" +
                "id=" + id +
                ", changeNumber=" + changeNumber +
                ", name='" + name + '\'' +
                ", isShared=" + isShared +
                ", sharedOn=" + sharedOn +
                ", sharerName='" + sharerName + '\'' +
                ", sharerEmail='" + sharerEmail + '\'' +
                ", sharerMessage='" + sharerMessage + '\'' +
                ", titlePhoto=" + titlePhoto +
                ", photoCount=" + photoCount +
                ", photos=" + photos +
                ", IsReviewed=" + IsReviewed +
                '}';
    }

    /**
     * Returns NAME rather than a literal, unlike File and DateTime.
     */
    @Override
    public String getObjectType() {
        return NAME;
    }
}
