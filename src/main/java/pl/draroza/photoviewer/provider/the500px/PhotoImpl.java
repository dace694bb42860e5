/*
 * Adapts an API photo to the app's Photo model. Ids become decimal strings, the owner is wrapped
 * in a new UserImpl on each call, camera fields are gathered into label and value pairs, and
 * coordinates become a Location. Every getter reads the wrapped photo when called, so nothing is
 * copied at construction.
 */
package pl.draroza.photoviewer.provider.the500px;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.User;

public class PhotoImpl implements Photo {

    private final pl.draroza.photoviewer.provider.the500px.model.Photo photo;

    public PhotoImpl(final pl.draroza.photoviewer.provider.the500px.model.Photo photo) {
        this.photo = photo;
    }

    @Override
    public Type getType() {
        return Type.PHOTO;
    }

    @Override
    public String getId() {
        return Long.toString(photo.getId());
    }

    @Override
    public String getTitle() {
        return photo.getName();
    }

    @Override
    public String getUrl() {
        // The first entry of the API's image URL list is used as the photo URL.
        return photo.getImageUrl().get(0);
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
        return new UserImpl(photo.getUser());
    }

    @Override
    public String getOwnerId() {
        return Long.toString(photo.getUserId());
    }

    @Override
    public Integer getNumViews() {
        return photo.getTimesViewed();
    }

    @Override
    public Float getRating() {
        return photo.getRating();
    }

    @Override
    public Integer getMaxRating() {
        // The rating scale is fixed at 100 rather than read from the photo.
        return 100;
    }

    @Override
    public Integer getNumFavorites() {
        return photo.getFavoritesCount();
    }

    @Override
    public Integer getNumComments() {
        return photo.getCommentsCount();
    }

    @Override
    public String getDescription() {
        return photo.getDescription();
    }

    @Override
    public String getCommentPoolId() {
        // A photo's comments are addressed by the photo id itself, which CommentsProviderImpl
        // passes to the comments API.
        return getId();
    }

    @Override
    public Boolean isFavorite() {
        return photo.getFavorited();
    }

    @Override
    public List<String> getTags() {
        return photo.getTags();
    }

    @Override
    public List<Pair<String, String>> getExifTags() {
        // Builds pairs in a fixed order: Camera, Lens, Focal length, ISO, Shutter speed, Aperture.
        // Null values are skipped, so a photo with only camera and ISO set yields two pairs in
        // that order.
        final List<Pair<String, String>> list = new ArrayList<>();
        final String[][] tags = {{"Camera", photo.getCamera()}, {"Lens", photo.getLens()},
                {"Focal length", photo.getFocalLength()}, {"ISO", photo.getIso()},
                {"Shutter speed", photo.getShutterSpeed()}, {"Aperture", photo.getAperture()}};
        for(String[] tag : tags) {
            if(tag[1] != null) {
                list.add(Pair.create(tag[0], tag[1]));
            }
        }
        return list;
    }

    @Override
    public Date getDateCreated() {
        return photo.getCreatedAt();
    }

    @Override
    public Location getLocation() {
        // Both coordinates are needed; if either is missing there is no Location.
        if(photo.getLatitude() == null || photo.getLongitude() == null) {
            return null;
        }
        // The anonymous Location reads and unboxes the photo's coordinates on each call rather
        // than copying them.
        return new Location() {
            @Override
            public double getLatitude() {
                return photo.getLatitude();
            }

            @Override
            public double getLongitude() {
                return photo.getLongitude();
            }
        };
    }
}
