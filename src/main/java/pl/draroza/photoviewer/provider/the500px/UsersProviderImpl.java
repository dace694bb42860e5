/*
 * Serves 500px users to the app with a cache-then-network pattern: lookups emit a cached user from
 * ModelCache when one exists, and otherwise fetch from the API, wrap the result in UserImpl and
 * cache it. Follow and unfollow update the cached user's flag in place. Follower and friend lists
 * are fetched 100 per page, and later pages are merged into the set already loaded.
 */
package pl.draroza.photoviewer.provider.the500px;

import pl.draroza.photoviewer.data.BaseUsersProvider;
import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.data.model.UserSet;

import rx.Observable;

import static pl.draroza.photoviewer.provider.the500px.AuthProviderImpl.CONSUMER_KEY;

class UsersProviderImpl extends BaseUsersProvider {

    /**
     * Page size sent with every followers and friends request.
     */
    private static final Integer PER_PAGE = 100;

    private final APIService apiService;
    private final ModelCache modelCache;
    private final AuthProviderImpl authProvider;

    public UsersProviderImpl(final APIService apiService, final ModelCache modelCache,
                             final AuthProviderImpl authProvider) {
        super(modelCache);
        this.apiService = apiService;
        this.modelCache = modelCache;
        this.authProvider = authProvider;

    }

    @Override
    public Observable<User> getUser(final boolean remoteOnly, final String userId, final String userName, final String domain) {
        // Cache key is the id when given, otherwise the user name; remote results below are stored
        // under their numeric id.
        final String uid = userId != null ? userId : userName != null ? userName : null;
        final User cachedUser = modelCache.getUser(uid);
        final Observable<User> local = cachedUser != null ? Observable.just(cachedUser) : Observable.empty();
        // A non-null userId must be numeric, or Long.valueOf throws NumberFormatException; a null
        // id is sent as null alongside userName and domain.
        final Observable<User> remote = apiService.getUser(CONSUMER_KEY, userId != null ? Long.valueOf(userId) : null, userName,
                domain).map(userResult -> {
            final UserImpl user = new UserImpl(userResult.getUser());
            modelCache.addUser(user.getId(), user);
            return user;
        });
        // concat subscribes to remote only after local completes, and first() stops at the first
        // item, so a cached user skips the request; with no cached user and an empty remote,
        // first() signals an error.
        return remoteOnly ? remote : Observable.concat(local, remote).first();
    }

    @Override
    public Observable<User> getMyUser(final boolean remoteOnly) {
        final User authUser = modelCache.getUser("me");
        final Observable<User> local = authUser != null ? Observable.just(authUser) : Observable.empty();
        final Observable<User> remote = apiService.getMyUser(CONSUMER_KEY).map(userResult -> {
            final UserImpl user = new UserImpl(userResult.getUser());
            modelCache.addUser(user.getId(), user);
            // The user is also stored under "me" so later getMyUser calls find it, and the auth
            // provider is given the current user's id and name.
            modelCache.addUser("me", user);
            authProvider.setCurrentUser(user.getId(), user.getName());
            return user;
        });
        return remoteOnly ? remote : Observable.concat(local, remote).first();
    }

    @Override
    public Observable<User> getPhotoOwner(final boolean remoteOnly, final Photo photo) {
        // No request is made; the owner already embedded in the photo is emitted, even when
        // remoteOnly is set.
        return Observable.just(photo.getUser());
    }

    @Override
    public Observable<User> followUser(final String userId, final boolean follow) {
        return (follow ? apiService.followUser(Long.valueOf(userId), CONSUMER_KEY) :
                apiService.unfollowUser(Long.valueOf(userId), CONSUMER_KEY)).map(
                userResult -> {
                    // The cached instance is preferred so holders of it see the new follow state;
                    // otherwise the user returned by the API is wrapped.
                    final User user = modelCache.getUser(userId);
                    if(user != null) {
                        user.setIsFollowed(follow);
                        return user;
                    }
                    else {
                        return new UserImpl(userResult.getUser());
                    }
                }
        );
    }

    @Override
    protected Observable<UserSet> getUserSet(final UserSetKey key, final Integer page) {
        switch(key.getUserSetType()) {
            case FOLLOWERS:
                return apiService.getFollowers(key.getUserId(), CONSUMER_KEY, PER_PAGE, page).map(
                        followersResult -> new FollowerSetImpl(key, followersResult));

            case FRIENDS:
                return apiService.getFriends(key.getUserId(), CONSUMER_KEY, PER_PAGE, page).map(
                        friendsResult -> new FriendSetImpl(key, friendsResult));

            // Other set types have no endpoint here and yield an empty observable.
            default:
                return Observable.empty();
        }
    }

    @Override
    public Observable<UserSet> loadMore(final UserSet userSet, final Integer page) {
        return getUserSet(userSet.getKey(), page).map(
                newUserSet -> {
                    // Assumes both sets are BaseUserSet, as built by getUserSet; the new page's
                    // items are appended and the original set instance is emitted, so the caller
                    // keeps one growing list.
                    final BaseUserSet set = (BaseUserSet) userSet;
                    set.addItems(((BaseUserSet) newUserSet).getItems());
                    return set;
                }
        );
    }

}
