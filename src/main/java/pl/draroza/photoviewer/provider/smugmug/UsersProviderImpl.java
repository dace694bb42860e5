/*
 * Loads users from the API and adds each one's bio and cover images before wrapping them as
 * UserImpl. Only the authenticated user and lookups by id fetch data, while follow and user-set
 * calls return empty or unchanged streams.
 */
package pl.draroza.photoviewer.provider.smugmug;

import android.support.v4.util.Pair;

import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.data.UsersProvider;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.data.model.UserSet;
import pl.draroza.photoviewer.provider.smugmug.model.UserResponse;

import rx.Observable;

class UsersProviderImpl implements UsersProvider {
	private final APIService apiService;

	public UsersProviderImpl(APIService apiService) {
		this.apiService = apiService;
	}

	@Override
	public Observable<User> getMyUser(boolean refresh) {
		return loadUser(apiService.getAuthUser());
	}

	/**
	 * For each user response, the two image requests both use the nickname and are zipped
	 * together, so a UserImpl is emitted only after both images arrive. concatMapDelayError keeps
	 * users in order and holds back any error until the inner streams finish.
	 */
	private Observable<User> loadUser(Observable<UserResponse> user) {
		return user
				.concatMapDelayError(userResult -> Observable.zip(
						apiService.getUserBioImage(userResult.getResponse().getUser().getNickName()),
						apiService.getUserCoverImage(userResult.getResponse().getUser().getNickName()),
						Pair::create)
						.concatMapDelayError(imagesResult -> Observable.just(Pair.create(userResult, imagesResult))))
				.map(pair -> new UserImpl(pair.first, pair.second.first, pair.second.second));
	}

	@Override
	public Observable<User> getPhotoOwner(boolean refresh, Photo photo) {
		// Passes the photo's owner id as the user id. The refresh flag, name and domain are not
		// used.
		return getUser(refresh, photo.getOwnerId(), null, null);
	}

	@Override
	public Observable<User> followUser(String userId, boolean follow) {
		return Observable.empty();
	}

	@Override
	public Observable<UserSet> getUserSet(boolean forceReload, UserSetKey userSetKey) {
		return Observable.empty();
	}

	@Override
	public Observable<UserSet> loadMore(UserSet userSet, Integer page) {
		return Observable.just(userSet);
	}

	@Override
	public Observable<User> getUser(boolean forceReload, String userId, String userName, String domain) {
		return loadUser(apiService.getUser(userId));
	}
}
