/*
 * Builds image addresses from a host, a core path, an optional size suffix and a file extension
 * derived from the MIME type. Photo and File each have a builder, and getFileUri is the File form
 * that also accepts a null size.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import android.webkit.MimeTypeMap;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.File;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Photo;

public class ImageHelper {

    /**
     * Each constant's value becomes the number after the hyphen in the address; FULL_SIZE is
     * handled as having no suffix.
     */
    public enum ThumbnailType {
        SMALL_THUMBNAIL(0),
        SQUARE_THUMBNAIL(1),
        SMALL(2),
        MEDIUM(3),
        LARGE(4),
        X_LARGE(5),
        XX_LARGE(6),
        MEDIUM_THUMBNAIL(10),
        LARGE_THUMBNAIL(11),
        USER_LARGE_THUMBNAIL(50),
        USER_SMALL_THUMBNAIL(51),
        LOGO_COMPACT(77),
        LOGO_COMPACT_THUMBNAIL(78),
        VIDEO_1080P_THUMBNAIL(200),
        VIDEO_720P_THUMBNAIL(210),
        VIDEO_480P_THUMBNAIL(215),
        VIDEO_360P_THUMBNAIL(220),
        VIDEO_POSTER_FRAME_THUMBNAIL(250),
        FULL_SIZE(999);
        private final int value;

        ThumbnailType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
    // mainimageurl    {urlhost}{urlcore}{thumb}.{ext}

    public static String getPhotoUrl(Photo photo, ThumbnailType type) {

        if (photo != null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(photo.getMimeType());
            if (type == ThumbnailType.FULL_SIZE) {
                return photo.getOriginalUrl();
            } else {
                return String.format("http://%s%s%s.%s", photo.getUrlHost(), photo.getUrlCore(), (type != ThumbnailType.FULL_SIZE) ? "-" + type.value() : "", ext);
            }
        }
        return null;
    }

    public static String getPhotoUrl(File file, ThumbnailType type) {
        if (file != null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(file.getMimeType());
            // Unlike the Photo form, FULL_SIZE here builds an address with no suffix instead of
            // using an original URL.
            return String.format("http://%s%s%s.%s", file.getUrlHost(), file.getUrlCore(), (type != ThumbnailType.FULL_SIZE) ? "-" + type.value() : "", ext);
        }
        return null;
    }

    public static String getFileUri(File file, ThumbnailType type) {
        if (file != null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(file.getMimeType());
            // A null type also drops the suffix here rather than being dereferenced.
            return String.format("http://%s%s%s.%s", file.getUrlHost(), file.getUrlCore(), (type != null && type != ThumbnailType.FULL_SIZE) ? "-" + type.value() : "", ext);
        }
        return null;
    }
}
