/*
 * Holds one photo or video record that Jackson parses from the remote service's JSON, adding
 * per-item metadata to File: title, view count, gallery number, URLs, dates, keywords, EXIF tags
 * and rotation. Each field is bound to a PascalCase JSON key through @JsonProperty. JSON keys the
 * class does not declare are skipped instead of failing the parse. The Flags value goes through
 * PhotoFlagsDeserializer to become an EnumSet of PhotoFlags, while Rotation and nested objects use
 * Jackson's default mapping. Accessors are plain field reads and writes, and toString renders
 * every field in one string.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.EnumSet;
import java.util.List;

import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.PhotoFlagsDeserializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Photo extends File {

    /**
     * Type label "Photo", following the same NAME convention as PhotoSet; it is a plain static
     * field, so any assignment to it changes the value every reader sees.
     */
    public static String NAME = "Photo";
    /**
     * Pins the Java serialization version; changing it makes Photo instances serialized under the
     * current value fail to deserialize.
     */
    private static final long serialVersionUID = 7769609215078456554L;
    /**
     * Parsed with Jackson's default bean mapping into AccessDescriptor; a missing key leaves it
     * null.
     */
    @JsonProperty("AccessDescriptor")
    AccessDescriptor accessDescriptor;
    @JsonProperty("Owner")
    String owner;
    @JsonProperty("Title")
    String title;
    /**
     * Views, Size, TextCn and Duration are primitive ints and Gallery is a primitive long, so a
     * key absent from the JSON leaves 0 rather than null, and callers cannot tell a missing value
     * from a real zero; under Jackson's default settings an explicit JSON null on these also
     * yields 0.
     */
    @JsonProperty("Views")
    int views;
    @JsonProperty("Size")
    int size;
    @JsonProperty("Gallery")
    long gallery;
    @JsonProperty("OriginalUrl")
    String originalUrl;
    @JsonProperty("UrlToken")
    String urlToken;
    @JsonProperty("PageUrl")
    String pageUrl;
    @JsonProperty("MailboxId")
    String mailboxId;
    @JsonProperty("TextCn")
    int textCn;
    /**
     * The raw Flags value is handed to PhotoFlagsDeserializer, which has to build the EnumSet;
     * Jackson's default enum handling is bypassed here, so any change in the wire format belongs
     * in that deserializer.
     */
    @JsonProperty("Flags")
    @JsonDeserialize(using = PhotoFlagsDeserializer.class)
    EnumSet<PhotoFlags> flags;
    /**
     * Primitive boolean: an absent IsVideo key reads as false, so such an item is treated as a
     * still photo.
     */
    @JsonProperty("IsVideo")
    boolean isVideo;
    @JsonProperty("Duration")
    int duration;
    @JsonProperty("Caption")
    String caption;
    @JsonProperty("FileName")
    String fileName;
    @JsonProperty("UploadedOn")
    DateTime uploadedOn;
    @JsonProperty("TakenOn")
    DateTime takenOn;
    @JsonProperty("Keywords")
    List<String> keywords;
    @JsonProperty("Categories")
    List<Integer> categories;
    @JsonProperty("Copyright")
    String copyright;
    /**
     * Jackson maps the JSON value onto a PhotoRotation constant by name, so renaming a constant
     * there breaks parsing of that value.
     */
    @JsonProperty("Rotation")
    PhotoRotation rotation;
    @JsonProperty("ExifTags")
    List<ExifTag> exifTags;
    @JsonProperty("ShortExif")
    String shortExif;
    @JsonProperty("VideoUrl")
    String videoUrl;
    @JsonProperty("InformationLevel")
    InformationLevel informationLevel;
    /**
     * Boxed Long, unlike the other numeric fields, so an absent PricingKey stays null and
     * getPricingKey can return null; unboxing it to long without a check throws
     * NullPointerException.
     */
    @JsonProperty("PricingKey")
    Long pricingKey;

    public Long getPricingKey() {
        return pricingKey;
    }

    public void setPricingKey(Long pricingKey) {
        this.pricingKey = pricingKey;
    }

    public InformationLevel getInformationLevel() {
        return informationLevel;
    }

    public void setInformationLevel(InformationLevel informationLevel) {
        this.informationLevel = informationLevel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public AccessDescriptor getAccessDescriptor() {
        return accessDescriptor;
    }

    public void setAccessDescriptor(AccessDescriptor accessDescriptor) {
        this.accessDescriptor = accessDescriptor;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getGallery() {
        return gallery;
    }

    public void setGallery(long gallery) {
        this.gallery = gallery;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getUrlToken() {
        return urlToken;
    }

    public void setUrlToken(String urlToken) {
        this.urlToken = urlToken;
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

    public int getTextCn() {
        return textCn;
    }

    public void setTextCn(int textCn) {
        this.textCn = textCn;
    }

    /**
     * Returns the stored EnumSet itself, not a copy, so adding or removing flags through the
     * result changes this Photo; it is null when the JSON had no Flags key.
     */
    public EnumSet<PhotoFlags> getFlags() {
        return flags;
    }

    public void setFlags(EnumSet<PhotoFlags> flags) {
        this.flags = flags;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public DateTime getUploadedOn() {
        return uploadedOn;
    }

    public void setUploadedOn(DateTime uploadedOn) {
        this.uploadedOn = uploadedOn;
    }

    public DateTime getTakenOn() {
        return takenOn;
    }

    public void setTakenOn(DateTime takenOn) {
        this.takenOn = takenOn;
    }

    /**
     * Collection getters and setters pass the list reference straight through, so a caller that
     * mutates the returned list, or the list it passed in, changes this Photo's state.
     */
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

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public PhotoRotation getRotation() {
        return rotation;
    }

    public void setRotation(PhotoRotation rotation) {
        this.rotation = rotation;
    }

    public List<ExifTag> getExifTags() {
        return exifTags;
    }

    public void setExifTags(List<ExifTag> exifTags) {
        this.exifTags = exifTags;
    }

    public String getShortExif() {
        return shortExif;
    }

    public void setShortExif(String shortExif) {
        this.shortExif = shortExif;
    }

    /**
     * Concatenates every field in declaration order and wraps strings in single quotes; null
     * fields print as null, and nested objects and lists contribute their own toString, so a photo
     * with many EXIF tags produces a long string.
     */
    @Override
    public String toString() {
        return "Photo{" +
                "accessDescriptor=" + accessDescriptor +
                ", owner='" + owner + '\'' +
                ", title='" + title + '\'' +
                ", views=" + views +
                ", size=" + size +
                ", gallery=" + gallery +
                ", originalUrl='" + originalUrl + '\'' +
                ", urlToken='" + urlToken + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                ", mailboxId='" + mailboxId + '\'' +
                ", textCn=" + textCn +
                ", flags=" + flags +
                ", isVideo=" + isVideo +
                ", duration=" + duration +
                ", caption='" + caption + '\'' +
                ", fileName='" + fileName + '\'' +
                ", uploadedOn=" + uploadedOn +
                ", takenOn=" + takenOn +
                ", keywords=" + keywords +
                ", categories=" + categories +
                ", copyright='" + copyright + '\'' +
                ", rotation=" + rotation +
                ", exifTags=" + exifTags +
                ", shortExif='" + shortExif + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", informationLevel=" + informationLevel +
                ", pricingKey=" + pricingKey +
                '}';
    }
}
