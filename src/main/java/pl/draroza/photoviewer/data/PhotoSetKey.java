package pl.draroza.photoviewer.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Identifies a photo set: its type and the arguments that type needs. Immutable; keys the cache.
 */
public final class PhotoSetKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final PhotoSetProvider.PhotoSetType photoSetType;
    private final String userId;
    private final String photoSetId;
    private final String searchText;
    private final String userName;

    private PhotoSetKey(PhotoSetProvider.PhotoSetType photoSetType, String userId, String photoSetId, String searchText, String userName) {
        this.photoSetType = photoSetType;
        this.userId = userId;
        this.photoSetId = photoSetId;
        this.searchText = searchText;
        this.userName = userName;
    }

    /**
     * @param photoSetType the kind of set
     * @param userId       the user the set belongs to (USER_*, and the owner of SET_ID/GALLERY_ID), or null
     * @param photoSetId   the set or gallery id (SET_ID, GALLERY_ID), or null
     * @param searchText   the searched text (SEARCH), or null
     * @param userName     the user's name, where the service addresses users by name, or null
     */
    public static PhotoSetKey create(PhotoSetProvider.PhotoSetType photoSetType, String userId, String photoSetId, String searchText, String userName) {
        return new PhotoSetKey(photoSetType, userId, photoSetId, searchText, userName);
    }

    public PhotoSetProvider.PhotoSetType getPhotoSetType() {
        return photoSetType;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhotoSetId() {
        return photoSetId;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoSetKey)) {
            return false;
        }
        PhotoSetKey other = (PhotoSetKey) o;
        return photoSetType == other.photoSetType
                && equal(userId, other.userId)
                && equal(photoSetId, other.photoSetId)
                && equal(searchText, other.searchText)
                && equal(userName, other.userName);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{photoSetType, userId, photoSetId, searchText, userName});
    }

    @Override
    public String toString() {
        return "PhotoSetKey{" +
                "photoSetType=" + photoSetType +
                ", userId='" + userId + '\'' +
                ", photoSetId='" + photoSetId + '\'' +
                ", searchText='" + searchText + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
