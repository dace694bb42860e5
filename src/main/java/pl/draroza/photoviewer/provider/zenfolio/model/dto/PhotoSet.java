/*
 * Holds a gallery or collection record that Jackson parses from the service's JSON, adding dates,
 * counts, URLs, caption, keywords, the ParentGroups list and the contained photos to GroupElement.
 * The TitlePhoto object and each entry of Photos are parsed with Photo's own mapping, so Photo's
 * key bindings and flag deserializer apply inside a set too. Unknown JSON keys are skipped.
 * getObjectType returns NAME, so instances report themselves as "PhotoSet" through the inherited
 * type label.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoSet extends GroupElement {

    /**
     * Pins the Java serialization version; changing it makes PhotoSet instances serialized under
     * the current value unreadable.
     */
    private static final long serialVersionUID = -3886998861307453132L;
    /**
     * Type label returned by getObjectType; because it is final, every instance reports the same
     * value.
     */
    public static final String NAME = "PhotoSet";
    @JsonProperty("CreatedOn")
    DateTime createdOn;
    @JsonProperty("ModifiedOn")
    DateTime modifiedOn;
    /**
     * Mapped by constant name onto PhotoSetType; under Jackson's defaults, a string other than
     * Gallery or Collection fails deserialization.
     */
    @JsonProperty("Type")
    PhotoSetType type;
    /**
     * Every numeric and boolean field here is boxed, unlike Photo's ints, so an absent key yields
     * null rather than 0 or false; for example, a set without a Views key returns null from
     * getViews, and assigning that to an int throws NullPointerException.
     */
    @JsonProperty("FeaturedIndex")
    Integer featuredIndex;
    /**
     * Nested Photo parsed with the full Photo mapping; null when the JSON omits it.
     */
    @JsonProperty("TitlePhoto")
    Photo titlePhoto;
    @JsonProperty("PhotoCount")
    Integer photoCount;
    @JsonProperty("Views")
    Integer views;
    @JsonProperty("UploadUrl")
    String uploadUrl;
    @JsonProperty("PageUrl")
    String pageUrl;
    @JsonProperty("MailboxId")
    String mailboxId;
    @JsonProperty("TextCn")
    Integer textCn;
    @JsonProperty("VideoUploadUrl")
    String videoUploadUrl;
    @JsonProperty("PhotoListCn")
    Integer photoListCn;
    @JsonProperty("Caption")
    String caption;
    @JsonProperty("Keywords")
    List<String> keywords;
    @JsonProperty("Categories")
    List<Integer> categories;
    @JsonProperty("IsRandomTitlePhoto")
    Boolean isRandomTitlePhoto;
    /**
     * Parent group numbers as longs; this list is stored and returned by reference, and so are
     * Keywords, Categories and Photos.
     */
    @JsonProperty("ParentGroups")
    List<Long> parentGroups;
    @JsonProperty("PhotoBytes")
    Long photoBytes;
    /**
     * Each element is a full Photo, so a large set makes this list, and the toString output,
     * large.
     */
    @JsonProperty("Photos")
    List<Photo> photos;
    @JsonProperty("HideBranding")
    Boolean hideBranding;
    @JsonProperty("PricingKey")
    Long pricingKey;
    @JsonProperty("ImageCount")
    Integer imageCount;
    @JsonProperty("VideoCount")
    Integer videoCount;

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.createdOn = createdOn;
    }

    public DateTime getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(DateTime modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public PhotoSetType getType() {
        return type;
    }

    public void setType(PhotoSetType type) {
        this.type = type;
    }

    public Integer getFeaturedIndex() {
        return featuredIndex;
    }

    public void setFeaturedIndex(Integer featuredIndex) {
        this.featuredIndex = featuredIndex;
    }

    public Photo getTitlePhoto() {
        return titlePhoto;
    }

    public void setTitlePhoto(Photo titlePhoto) {
        this.titlePhoto = titlePhoto;
    }

    public Integer getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(Integer photoCount) {
        this.photoCount = photoCount;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getMailboxId() {
        return mailboxId;
    }

    public void setMailboxId(String mailboxId) {
        this.mailboxId = mailboxId;
    }

    public Integer getTextCn() {
        return textCn;
    }

    public void setTextCn(Integer textCn) {
        this.textCn = textCn;
    }

    public String getVideoUploadUrl() {
        return videoUploadUrl;
    }

    public void setVideoUploadUrl(String videoUploadUrl) {
        this.videoUploadUrl = videoUploadUrl;
    }

    public Integer getPhotoListCn() {
        return photoListCn;
    }

    public void setPhotoListCn(Integer photoListCn) {
        this.photoListCn = photoListCn;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    /**
     * Getter and setter for IsRandomTitlePhoto; both can carry null because the field is a
     * Boolean.
     */
    public Boolean getRandomTitlePhoto() {
        return isRandomTitlePhoto;
    }

    public void setRandomTitlePhoto(Boolean randomTitlePhoto) {
        isRandomTitlePhoto = randomTitlePhoto;
    }

    public List<Long> getParentGroups() {
        return parentGroups;
    }

    public void setParentGroups(List<Long> parentGroups) {
        this.parentGroups = parentGroups;
    }

    public Long getPhotoBytes() {
        return photoBytes;
    }

    public void setPhotoBytes(Long photoBytes) {
        this.photoBytes = photoBytes;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public Boolean getHideBranding() {
        return hideBranding;
    }

    public void setHideBranding(Boolean hideBranding) {
        this.hideBranding = hideBranding;
    }

    public Long getPricingKey() {
        return pricingKey;
    }

    public void setPricingKey(Long pricingKey) {
        this.pricingKey = pricingKey;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    /**
     * Concatenates all fields; titlePhoto and every entry of photos print through Photo.toString,
     * so the string grows with the number of photos, and null fields print as null.
     */
    @Override
    public String toString() {
        return "PhotoSet{" +
                "createdOn=" + createdOn +
                ", modifiedOn=" + modifiedOn +
                ", type=" + type +
                ", featuredIndex=" + featuredIndex +
                ", titlePhoto=" + titlePhoto +
                ", photoCount=" + photoCount +
                ", views=" + views +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                ", mailboxId='" + mailboxId + '\'' +
                ", textCn=" + textCn +
                ", videoUploadUrl='" + videoUploadUrl + '\'' +
                ", photoListCn=" + photoListCn +
                ", caption='" + caption + '\'' +
                ", keywords=" + keywords +
                ", categories=" + categories +
                ", isRandomTitlePhoto=" + isRandomTitlePhoto +
                ", parentGroups=" + parentGroups +
                ", photoBytes=" + photoBytes +
                ", photos=" + photos +
                ", hideBranding=" + hideBranding +
                ", pricingKey=" + pricingKey +
                ", imageCount=" + imageCount +
                ", videoCount=" + videoCount +
                '}';
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * Overrides the inherited getObjectType to report NAME, "PhotoSet", for every instance.
     */
    @Override
    public String getObjectType() {
        return NAME;
    }

}
