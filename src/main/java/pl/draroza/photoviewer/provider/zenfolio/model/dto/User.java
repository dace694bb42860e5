/*
 * Holds one user profile read from JSON. Jackson binds each capitalized JSON key to a field
 * through its annotation, and keys it does not know are left unread instead of failing. Plain
 * getters and setters expose the fields, toString renders all of them as one line of text, and
 * getObjectType supplies the fixed tag the abstract parent requires. Nested SiteOption objects are
 * bound the same way from the SiteOptions array. Nothing here validates or derives values; each
 * field keeps whatever the last deserialization or setter call stored.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * ignoreUnknown makes the parser skip keys that have no matching property, so extra keys in the
 * payload do not stop a User from being read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User extends ZenfolioObject {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = -2954734123407010509L;

	/**
	 * Each annotation value must match the payload key exactly, including its capital first
	 * letter. A mismatch raises no error, because unknown keys are ignored, and simply leaves the
	 * field at its default.
	 */
	@JsonProperty("LoginName")
	String loginName;

	@JsonProperty("DisplayName")
	String displayName;

	@JsonProperty("FirstName")
	String firstName;

	@JsonProperty("LastName")
	String lastName;

	@JsonProperty("PrimaryEmail")
	String primaryEmail;

	/**
	 * File here is a type from this package, not java.io.File, since only java.io.Serializable is
	 * imported from java.io.
	 */
	@JsonProperty("BioPhoto")
	File bioPhoto;

	@JsonProperty("MobileLogoPhoto")
	File mobileLogoPhoto;

	@JsonProperty("Bio")
	String bio;

	/**
	 * Primitive fields keep 0 when their key is missing from the payload, so a missing count
	 * cannot be told apart from a real zero.
	 */
	@JsonProperty("Views")
	int views;

	@JsonProperty("GalleryCount")
	int galleryCount;

	@JsonProperty("CollectionCount")
	int collectionCount;

	@JsonProperty("PhotoCount")
	int photoCount;

	/**
	 * Byte totals are long while counts are int: a total of 3,221,225,472 bytes (3 GiB) is above
	 * the int limit of 2,147,483,647 and fits only in a long.
	 */
	@JsonProperty("PhotoBytes")
	long photoBytes;

	@JsonProperty("RawFileCount")
	int rawFileCount;

	@JsonProperty("RawFileBytes")
	long rawFileBytes;

	@JsonProperty("UserSince")
	DateTime userSince;

	@JsonProperty("LastUpdated")
	DateTime lastUpdated;

	@JsonProperty("PublicAddress")
	Address publicAddress;

	@JsonProperty("PersonalAddress")
	Address personalAddress;

	/**
	 * Lists hold whatever List implementation the mapper builds, and stay null when the key is
	 * absent, so check for null before iterating.
	 */
	@JsonProperty("RecentPhotoSets")
	List<PhotoSet> recentPhotoSets;

	@JsonProperty("FeaturedPhotoSets")
	List<PhotoSet> featuredPhotoSets;

	@JsonProperty("RootGroup")
	Group rootGroup;

	@JsonProperty("ReferralCode")
	String referralCode;

	@JsonProperty("ExpiresOn")
	DateTime expiresOn;

	@JsonProperty("Balance")
	int balance;

	@JsonProperty("DomainName")
	String domainName;

	@JsonProperty("StorageQuota")
	long storageQuota;

	@JsonProperty("PhotoBytesQuota")
	long photoBytesQuota;

	@JsonProperty("VideoBytesQuota")
	long videoBytesQuota;

	@JsonProperty("VideoDurationQuota")
	int videoDurationQuota;

	@JsonProperty("HierarchyCn")
	int hierarchyCn;

	@JsonProperty("HomepageUrl")
	String homepageUrl;

	@JsonProperty("RawStorageOptedIn")
	boolean RawStorageOptedIn;

	@JsonProperty("RawStorageOptInUrl")
	String RawStorageOptInUrl;

	/**
	 * siteOptions is the only private field and the only array; it is bound from a JSON array of
	 * SiteOption objects and stays null when the key is missing.
	 */
	@JsonProperty("SiteOptions")
	private SiteOption[] siteOptions;

	/**
	 * Returns the stored array itself, so writing into the returned array changes this user's
	 * options.
	 */
	public SiteOption[] getSiteOptions() {
		return siteOptions;
	}

	public void setSiteOptions(SiteOption[] siteOptions) {
		this.siteOptions = siteOptions;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPrimaryEmail() {
		return primaryEmail;
	}

	public void setPrimaryEmail(String primaryEmail) {
		this.primaryEmail = primaryEmail;
	}

	public File getBioPhoto() {
		return bioPhoto;
	}

	public void setBioPhoto(File bioPhoto) {
		this.bioPhoto = bioPhoto;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public int getGalleryCount() {
		return galleryCount;
	}

	public void setGalleryCount(int galleryCount) {
		this.galleryCount = galleryCount;
	}

	public int getCollectionCount() {
		return collectionCount;
	}

	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}

	public int getPhotoCount() {
		return photoCount;
	}

	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}

	public long getPhotoBytes() {
		return photoBytes;
	}

	public void setPhotoBytes(long photoBytes) {
		this.photoBytes = photoBytes;
	}

	public DateTime getUserSince() {
		return userSince;
	}

	public void setUserSince(DateTime userSince) {
		this.userSince = userSince;
	}

	public DateTime getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(DateTime lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public Address getPublicAddress() {
		return publicAddress;
	}

	public void setPublicAddress(Address publicAddress) {
		this.publicAddress = publicAddress;
	}

	public Address getPersonalAddress() {
		return personalAddress;
	}

	public void setPersonalAddress(Address personalAddress) {
		this.personalAddress = personalAddress;
	}

	public List<PhotoSet> getRecentPhotoSets() {
		return recentPhotoSets;
	}

	public void setRecentPhotoSets(List<PhotoSet> recentPhotoSets) {
		this.recentPhotoSets = recentPhotoSets;
	}

	public List<PhotoSet> getFeaturedPhotoSets() {
		return featuredPhotoSets;
	}

	public void setFeaturedPhotoSets(List<PhotoSet> featuredPhotoSets) {
		this.featuredPhotoSets = featuredPhotoSets;
	}

	public Group getRootGroup() {
		return rootGroup;
	}

	public void setRootGroup(Group rootGroup) {
		this.rootGroup = rootGroup;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	public DateTime getExpiresOn() {
		return expiresOn;
	}

	public void setExpiresOn(DateTime expiresOn) {
		this.expiresOn = expiresOn;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public long getStorageQuota() {
		return storageQuota;
	}

	public void setStorageQuota(long storageQuota) {
		this.storageQuota = storageQuota;
	}

	public long getPhotoBytesQuota() {
		return photoBytesQuota;
	}

	public void setPhotoBytesQuota(long photoBytesQuota) {
		this.photoBytesQuota = photoBytesQuota;
	}

	public long getVideoBytesQuota() {
		return videoBytesQuota;
	}

	public void setVideoBytesQuota(long videoBytesQuota) {
		this.videoBytesQuota = videoBytesQuota;
	}

	public int getVideoDurationQuota() {
		return videoDurationQuota;
	}

	public void setVideoDurationQuota(int videoDurationQuota) {
		this.videoDurationQuota = videoDurationQuota;
	}

	public int getHierarchyCn() {
		return hierarchyCn;
	}

	public void setHierarchyCn(int hierarchyCn) {
		this.hierarchyCn = hierarchyCn;
	}

	public File getMobileLogoPhoto() {
		return mobileLogoPhoto;
	}

	public void setMobileLogoPhoto(File mobileLogoPhoto) {
		this.mobileLogoPhoto = mobileLogoPhoto;
	}

	public int getRawFileCount() {
		return rawFileCount;
	}

	public void setRawFileCount(int rawFileCount) {
		this.rawFileCount = rawFileCount;
	}

	public long getRawFileBytes() {
		return rawFileBytes;
	}

	public void setRawFileBytes(long rawFileBytes) {
		this.rawFileBytes = rawFileBytes;
	}

	public String getHomepageUrl() {
		return homepageUrl;
	}

	public void setHomepageUrl(String homepageUrl) {
		this.homepageUrl = homepageUrl;
	}

	public boolean isRawStorageOptedIn() {
		return RawStorageOptedIn;
	}

	public void setRawStorageOptedIn(boolean rawStorageOptedIn) {
		RawStorageOptedIn = rawStorageOptedIn;
	}

	public String getRawStorageOptInUrl() {
		return RawStorageOptInUrl;
	}

	public void setRawStorageOptInUrl(String rawStorageOptInUrl) {
		RawStorageOptInUrl = rawStorageOptInUrl;
	}

	@Override
	public String toString() {
		// Builds one line holding every field. String fields are wrapped in single quotes, so a
		// null login name prints as loginName='null'. Nested objects and lists print through their
		// own toString. siteOptions goes through Arrays.toString because an array's own toString
		// shows only its type and hash code; a null array prints as null.
		return "User{" +
				"loginName='" + loginName + '\'' +
				", displayName='" + displayName + '\'' +
				", firstName='" + firstName + '\'' +
				", lastName='" + lastName + '\'' +
				", primaryEmail='" + primaryEmail + '\'' +
				", bioPhoto=" + bioPhoto +
				", mobileLogoPhoto=" + mobileLogoPhoto +
				", bio='" + bio + '\'' +
				", views=" + views +
				", galleryCount=" + galleryCount +
				", collectionCount=" + collectionCount +
				", photoCount=" + photoCount +
				", photoBytes=" + photoBytes +
				", rawFileCount=" + rawFileCount +
				", rawFileBytes=" + rawFileBytes +
				", userSince=" + userSince +
				", lastUpdated=" + lastUpdated +
				", publicAddress=" + publicAddress +
				", personalAddress=" + personalAddress +
				", recentPhotoSets=" + recentPhotoSets +
				", featuredPhotoSets=" + featuredPhotoSets +
				", rootGroup=" + rootGroup +
				", referralCode='" + referralCode + '\'' +
				", expiresOn=" + expiresOn +
				", balance=" + balance +
				", domainName='" + domainName + '\'' +
				", storageQuota=" + storageQuota +
				", photoBytesQuota=" + photoBytesQuota +
				", videoBytesQuota=" + videoBytesQuota +
				", videoDurationQuota=" + videoDurationQuota +
				", hierarchyCn=" + hierarchyCn +
				", homepageUrl='" + homepageUrl + '\'' +
				", RawStorageOptedIn=" + RawStorageOptedIn +
				", RawStorageOptInUrl='" + RawStorageOptInUrl + '\'' +
				", siteOptions=" + Arrays.toString(siteOptions) +
				'}';
	}

	/**
	 * Returns a constant tag that fulfils the abstract method of ZenfolioObject; every User
	 * reports the same value whatever its fields hold.
	 */
	@Override
	public String getObjectType() {
		return "User";
	}


	/**
	 * Static nested class, so Jackson can create it without an enclosing User instance. It carries
	 * no ignoreUnknown annotation, so whether extra keys inside a site option fail depends on how
	 * the mapper is configured.
	 */
	public static class SiteOption implements Serializable {

		/**
		 * Own serialization version, checked for each element when a serialized User with a
		 * siteOptions array is read back.
		 */
		private static final long serialVersionUID = -2087578972396151426L;

		/**
		 * Maps the literal $type key onto this field; without the annotation Jackson would look
		 * for a key named type.
		 */
		@JsonProperty("$type")
		String type;

		@JsonProperty("Name")
		String name;

		/**
		 * Held as a String; Jackson's default coercion turns a numeric or boolean JSON scalar into
		 * its text form here.
		 */
		@JsonProperty("Value")
		String value;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			// Quotes each value, so a missing name shows as name='null'.
			return "SiteOption{" +
					"type='" + type + '\'' +
					", name='" + name + '\'' +
					", value='" + value + '\'' +
					'}';
		}
	}

}
