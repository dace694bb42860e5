/*
 * Presents a SmugMug image as a Photo by reading its fields on demand. Fields SmugMug does not
 * supply here, such as counts, rating, favorite state, user and comment pool, answer null, and no
 * EXIF tags are given.
 */
package pl.draroza.photoviewer.provider.smugmug;

import android.util.Pair;

import com.fasterxml.jackson.databind.util.StdDateFormat;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.provider.smugmug.model.Image;

class PhotoImpl implements Photo {
	private final Image image;

	public PhotoImpl(Image image) {
		this.image = image;
	}

	@Override
	public Type getType() {
		// Only an explicit TRUE makes a video, and null counts as a photo.
		return Boolean.TRUE.equals(image.getVideo()) ? Type.VIDEO : Type.PHOTO;
	}

	@Override
	public String getId() {
		return image.getImageKey();
	}

	@Override
	public String getTitle() {
		return image.getTitle();
	}

	@Override
	public String getUrl() {
		// The thumbnail URL is what callers load as the photo's image.
		return image.getThumbnailUrl();
	}

	@Override
	public Integer getWidth() {
		return image.getOriginalWidth();
	}

	@Override
	public Integer getHeight() {
		return image.getOriginalHeight();
	}

	@Override
	public User getUser() {
		return null;
	}

	@Override
	public String getOwnerId() {
		// "/api/v2/user/{NickName}"
		String ownerUri = image.getUris().get("ImageOwner").getUri();
		// The id is the text after the last slash: "/api/v2/user/nick" gives "nick", and a URI
		// without a slash is returned whole.
		return ownerUri.substring(ownerUri.lastIndexOf('/') + 1);
	}

	@Override
	public Integer getNumViews() {
		return null;
	}

	@Override
	public Float getRating() {
		return null;
	}

	@Override
	public Integer getMaxRating() {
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
		return image.getCaption();
	}

	@Override
	public String getCommentPoolId() {
		return null;
	}

	@Override
	public Boolean isFavorite() {
		return null;
	}

	@Override
	public List<String> getTags() {
		return image.getKeywordArray();
	}

	@Override
	public List<Pair<String, String>> getExifTags() {
		return Collections.emptyList();
	}

	@Override
	public Date getDateCreated() {
		if (image.getDate() == null) {
			return null;
		}
		try {
			// Jackson's StdDateFormat reads ISO-8601 style dates, and a date it rejects gives null
			// rather than an exception.
			return new StdDateFormat().parse(image.getDate());
		} catch (ParseException e) {
			return null;
		}
	}

	@Override
	public Location getLocation() {
		Double latitude = image.getLatitude();
		Double longitude = image.getLongitude();
		// SmugMug answers 0, 0 for an image without a position
		if (latitude == null || longitude == null || (latitude == 0 && longitude == 0)) {
			return null;
		}
		// The captured latitude and longitude are unboxed on each call.
		return new Location() {
			@Override
			public double getLatitude() {
				return latitude;
			}

			@Override
			public double getLongitude() {
				return longitude;
			}
		};
	}
}
