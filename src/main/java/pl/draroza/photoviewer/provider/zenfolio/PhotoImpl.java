/*
 * Adapts a photo record from the service's data model to the app's Photo interface, mostly by
 * forwarding each getter to the wrapped record and converting types where needed. The record is
 * set at construction or swapped later through setPhoto, which lets one instance be reused across
 * several records. Values the record does not supply, such as rating, favorites, comment count,
 * user and location, are reported as null.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.ExifTag;
import pl.draroza.photoviewer.utils.ExifHelper;

public class PhotoImpl implements Photo {

    /**
     * Package-private so the owning photo set can read the wrapped record back when an item is
     * stored. Every getter that does not simply return null dereferences it, so it must be set
     * before use.
     */
    pl.draroza.photoviewer.provider.zenfolio.model.dto.Photo photo;

    public PhotoImpl(pl.draroza.photoviewer.provider.zenfolio.model.dto.Photo photo) {
        this.photo = photo;
    }

    /**
     * Leaves the record null, so setPhoto must be called before any getter that reads it.
     */
    public PhotoImpl() {
    }

    @Override
    public Type getType() {
        return photo.isVideo() ? Type.VIDEO : Type.PHOTO;
    }

    @Override
    public String getId() {
        // The numeric id is exposed as a decimal string, e.g. 42 becomes "42".
        // PhotoSetProviderImpl parses it back with Long.parseLong.
        return Long.toString(photo.getId());
    }

    @Override
    public String getTitle() {
        return photo.getTitle();
    }

    @Override
    public String getUrl() {
        return ImageHelper.getPhotoUrl(photo, ImageHelper.ThumbnailType.MEDIUM);
    }

    @Override
    public Integer getWidth() {
        return photo.getWidth();
    }

    @Override
    public Integer getHeight() {
        return photo.getHeight();
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public String getOwnerId() {
        return photo.getOwner();
    }

    @Override
    public Integer getNumViews() {
        return photo.getViews();
    }

    @Override
    public Float getRating() {
        return null;
    }

    @Override
    public Integer getNumFavorites() {
        return null;
    }

    @Override
    public Integer getNumComments() {
        return null;
    }

    @Override
    public String getDescription() {
        return photo.getCaption();
    }

    @Override
    public String getCommentPoolId() {
        return photo.getMailboxId();
    }

    @Override
    public Boolean isFavorite() {
        return null;
    }

    @Override
    public Integer getMaxRating() {
        return null;
    }

    @Override
    public List<String> getTags() {
        return photo.getKeywords();
    }

    @Override
    public List<Pair<String, String>> getExifTags() {
        // Always returns a list, which is empty when the record has no EXIF tags.
        List<Pair<String, String>> list = new ArrayList<>();

        if (photo.getExifTags() != null) {
            for (ExifTag exifTag : photo.getExifTags()) {
                // Tags whose id ExifHelper does not recognise are dropped rather than shown under
                // a raw id.
                ExifHelper.ExifTagInfo tag = ExifHelper.getExifTag(exifTag.getId());
                if (tag != null) {
                    list.add(Pair.create(tag.getDisplayName(), exifTag.getDisplayValue()));
                }
            }
        }

        return list;
    }

    @Override
    public Date getDateCreated() {
        // Null when the record has no capture date.
        return photo.getTakenOn() != null ? photo.getTakenOn().getValue() : null;
    }

    @Override
    public Location getLocation() {
        return null;
    }

    public void setPhoto(pl.draroza.photoviewer.provider.zenfolio.model.dto.Photo photo) {
        this.photo = photo;
    }
}
