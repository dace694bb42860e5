/*
 * Provides SmugMug groups through APIService, but only one kind: a user's album list, read-only.
 * getGroup maps the albums response into an AlbumsGroup, whose getItem wraps one album at a time
 * in an AlbumElement. Search, creation and removal all answer with an observable that completes
 * without emitting, and no create types are offered.
 */
package pl.draroza.photoviewer.provider.smugmug;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.provider.smugmug.model.Album;
import pl.draroza.photoviewer.provider.smugmug.model.AlbumsResponse;

import rx.Observable;

/**
 * A SmugMug user's albums are the user's (root) group; SmugMug offers no other groups here.
 */
class GroupProviderImpl implements GroupProvider {
	private final APIService apiService;

	public GroupProviderImpl(APIService apiService) {
		this.apiService = apiService;
	}

	/**
	 * {@link GroupType#USER_SETS}: the albums of the user whose NickName is {@code userAlias} (the id of a SmugMug user).
	 */
	@Override
	public Observable<Group> getGroup(GroupType groupType, String userAlias, String groupId) {
		// Any other group type gives an empty observable, so subscribers see completion and no
		// group, and groupId is not used.
		return groupType == GroupType.USER_SETS ? apiService.getUserAlbums(userAlias).map(AlbumsGroup::new) : Observable.empty();
	}

	@Override
	public Observable<Group> searchGroup(String searchText) {
		return Observable.empty();
	}

	@Override
	public List<GroupElement.GroupElementType> getCreateTypeList() {
		// An empty list offers nothing to create, matching the create methods below that emit
		// nothing.
		return Collections.emptyList();
	}

	@Override
	public Observable<Group> createGroup(String currentUsername, String groupId, String title, String entityName, String description, List<String> optionsList, boolean isPrivate) {
		return Observable.empty();
	}

	@Override
	public Observable<PhotoSet> createPhotoSet(String currentUsername, String groupId, String title, String entityName, String description, List<String> optionsList, boolean isPrivate) {
		return Observable.empty();
	}

	@Override
	public Observable<PhotoSet> createGallery(String currentUsername, String groupId, String title, String entityName, String description, List<String> optionsList, boolean isPrivate) {
		return Observable.empty();
	}

	@Override
	public Observable<Boolean> removeGroup(String currentUsername, String id) {
		return Observable.empty();
	}

	@Override
	public Observable<Boolean> removePhotoSet(String currentUsername, String id) {
		return Observable.empty();
	}

	@Override
	public Observable<Boolean> removeGallery(String currentUsername, String id) {
		return Observable.empty();
	}

	private static class AlbumsGroup implements Group {
		private final List<Album> albums;

		AlbumsGroup(AlbumsResponse albumsResponse) {
			// SmugMug leaves out the list of a user without albums
			List<Album> list = albumsResponse.getResponse().getAlbum();
			// A missing list becomes an empty one, so getItemCount answers 0 instead of failing.
			albums = list != null ? list : Collections.emptyList();
		}

		@Override
		public String getId() {
			// The album list has no id of its own and a fixed title.
			return null;
		}

		@Override
		public String getTitle() {
			return "Albums";
		}

		@Override
		public int getItemCount() {
			return albums.size();
		}

		@Override
		public GroupElement getItem(int position) {
			// A new wrapper is made on every call and nothing is cached, so callers must not rely
			// on identity.
			return new AlbumElement(albums.get(position));
		}
	}

	/** An album: a {@link GroupElementType#PHOTOSET} whose id is the AlbumKey. */
	private static class AlbumElement implements GroupElement {
		private final Album album;

		AlbumElement(Album album) {
			this.album = album;
		}

		@Override
		public GroupElementType getType() {
			return GroupElementType.PHOTOSET;
		}

		@Override
		public String getId() {
			return album.getAlbumKey();
		}

		@Override
		public String getUserId() {
			// No user id, title photo or view count is mapped from an album, so these answer null.
			return null;
		}

		@Override
		public String getTitle() {
			return album.getTitle();
		}

		@Override
		public String getTitlePhotoUrl() {
			return null;
		}

		@Override
		public int getItemCount() {
			// The count comes from the album's own image count, not from images loaded here.
			return album.getImageCount();
		}

		@Override
		public Date getLastUpdated() {
			return album.getLastUpdated();
		}

		@Override
		public Integer getViewCount() {
			return null;
		}

		@Override
		public Boolean isPrivate() {
			// Any privacy other than exactly "Public", including null, counts as private.
			return !"Public".equals(album.getPrivacy());
		}
	}
}
