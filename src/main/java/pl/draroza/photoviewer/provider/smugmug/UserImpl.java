/*
 * Adapts a user response plus the bio and cover image responses into the app's User model. Only
 * the id, the names, the description and the two image URLs come from data. Counts, contacts,
 * location, follow state and root group return null.
 */
package pl.draroza.photoviewer.provider.smugmug;

import java.util.Map;

import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.provider.smugmug.model.ImageResponse;
import pl.draroza.photoviewer.provider.smugmug.model.UserResponse;

class UserImpl implements User {
	private final UserResponse userResult;
	private final ImageResponse bioImage;
	private final ImageResponse coverImage;

	public UserImpl(UserResponse userResult, ImageResponse bioImage, ImageResponse coverImage) {
		this.userResult = userResult;
		this.bioImage = bioImage;
		this.coverImage = coverImage;
	}

	@Override
	public String getId() {
		// The nickname serves as the id. The users provider also uses this value to fetch the bio
		// and cover images.
		return userResult.getResponse().getUser().getNickName();
	}

	@Override
	public String getName() {
		return userResult.getResponse().getUser().getName();
	}

	@Override
	public String getDisplayName() {
		// Returns the same field as getName.
		return userResult.getResponse().getUser().getName();
	}

	@Override
	public String getDescription() {
		return userResult.getResponse().getUser().getUriDescription();
	}

	@Override
	public String getPhotoUrl() {
		// Uses the bio image's thumbnail URL as the profile photo.
		return bioImage.getResponse().getImage().getThumbnailUrl();
	}

	@Override
	public String getCoverPhotoUrl() {
		return coverImage.getResponse().getImage().getThumbnailUrl();
	}

	@Override
	public String getRootGroupId() {
		return null;
	}

	@Override
	public Map<SocialNetwork, String> getContacts() {
		return null;
	}

	@Override
	public Boolean isFollowed() {
		return null;
	}

	/**
	 * Does nothing, so isFollowed keeps returning null after this call.
	 */
	@Override
	public void setIsFollowed(boolean followed) {

	}

	@Override
	public Integer getNumPhotos() {
		return null;
	}

	@Override
	public Integer getNumFollowers() {
		return null;
	}

	@Override
	public Integer getNumFollowing() {
		return null;
	}

	@Override
	public String getLocation() {
		return null;
	}

	@Override
	public Integer getNumViews() {
		return null;
	}
}
