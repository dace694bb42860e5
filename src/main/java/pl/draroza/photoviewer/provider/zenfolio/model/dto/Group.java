/*
 * Represents a group node in a tree of group elements, extending GroupElement with dates, counts,
 * a title photo and its child elements. Jackson builds it when an element's $type is Group, and
 * each entry in Elements is decoded again through GroupElement's type property. Nested groups and
 * photo sets therefore form a recursive structure, and getObjectType returns NAME.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Group extends GroupElement {
    /**
     * Holds the same text as the Group subtype name registered on GroupElement, though Jackson
     * reads that name from the annotation, not from this constant.
     */
    public final static String NAME = "Group";
    private static final long serialVersionUID = 6216092866157595908L;
    @JsonProperty("CreatedOn")
    DateTime createdOn;

    @JsonProperty("ModifiedOn")
    DateTime modifiedOn;

    @JsonProperty("PageUrl")
    String pageUrl;

    @JsonProperty("TitlePhoto")
    Photo titlePhoto;

    @JsonProperty("MailboxId")
    String mailboxId;

    /**
     * Each count is read separately from its own key; none is computed from elements or
     * parentGroups, so they can disagree with the lists actually loaded.
     */
    @JsonProperty("ImmediateChildrenCount")
    int immediateChildrenCount;

    /**
     * textCn is an int like the counts and reads 0 when TextCn is absent.
     */
    @JsonProperty("TextCn")
    int textCn;

    @JsonProperty("Caption")
    String caption;

    @JsonProperty("CollectionCount")
    int collectionCount;

    @JsonProperty("SubGroupCount")
    int subGroupCount;

    @JsonProperty("GalleryCount")
    int galleryCount;

    @JsonProperty("PhotoCount")
    int photoCount;

    /**
     * Holds parent group ids as Long values rather than Group objects.
     */
    @JsonProperty("ParentGroups")
    List<Long> parentGroups;

    /**
     * Declared with the abstract base type, so each entry needs a $type value for Jackson to pick
     * Group or PhotoSet; the list is null if Elements is absent.
     */
    @JsonProperty("Elements")
    List<GroupElement> elements;

    @JsonProperty("ImageCount")
    int imageCount;

    @JsonProperty("VideoCount")
    int videoCount;

    /**
     * Jackson needs this no-argument constructor to create the object before filling its fields.
     */
    public Group() {
    }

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

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public Photo getTitlePhoto() {
        return titlePhoto;
    }

    public void setTitlePhoto(Photo titlePhoto) {
        this.titlePhoto = titlePhoto;
    }

    public String getMailboxId() {
        return mailboxId;
    }

    public void setMailboxId(String mailboxId) {
        this.mailboxId = mailboxId;
    }

    public int getImmediateChildrenCount() {
        return immediateChildrenCount;
    }

    public void setImmediateChildrenCount(int immediateChildrenCount) {
        this.immediateChildrenCount = immediateChildrenCount;
    }

    public int getTextCn() {
        return textCn;
    }

    public void setTextCn(int textCn) {
        this.textCn = textCn;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getSubGroupCount() {
        return subGroupCount;
    }

    public void setSubGroupCount(int subGroupCount) {
        this.subGroupCount = subGroupCount;
    }

    public int getGalleryCount() {
        return galleryCount;
    }

    public void setGalleryCount(int galleryCount) {
        this.galleryCount = galleryCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public List<Long> getParentGroups() {
        return parentGroups;
    }

    public void setParentGroups(List<Long> parentGroups) {
        this.parentGroups = parentGroups;
    }

    public List<GroupElement> getElements() {
        return elements;
    }

    public void setElements(List<GroupElement> elements) {
        this.elements = elements;
    }

    /**
     * Lists only this class's fields, not the id, title or other inherited ones, and prints
     * elements through their own toString, so a deep tree yields long nested text.
     */
    @Override
    public String toString() {
        return "Group{" +
                "createdOn=" + createdOn +
                ", modifiedOn=" + modifiedOn +
                ", pageUrl='" + pageUrl + '\'' +
                ", titlePhoto=" + titlePhoto +
                ", mailboxId='" + mailboxId + '\'' +
                ", immediateChildrenCount=" + immediateChildrenCount +
                ", textCn=" + textCn +
                ", caption='" + caption + '\'' +
                ", collectionCount=" + collectionCount +
                ", subGroupCount=" + subGroupCount +
                ", galleryCount=" + galleryCount +
                ", photoCount=" + photoCount +
                ", parentGroups=" + parentGroups +
                ", elements=" + elements +
                ", imageCount=" + imageCount +
                ", videoCount=" + videoCount +
                '}';
    }

    /**
     * imageCount and videoCount default to 0 when ImageCount or VideoCount is missing.
     */
    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    @Override
    public String getObjectType() {
        return NAME;
    }
}
