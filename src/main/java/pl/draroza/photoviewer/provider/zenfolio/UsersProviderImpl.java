/*
 * Loads user profiles through the service client and adapts them to the app's User interface
 * through the inner UserImpl. Profiles fetched by getUser are kept in an in-memory map keyed by
 * login name. Later getUser calls answer from that map before going to the network, unless a
 * refresh is forced. The signed-in user's profile is assembled from two requests. Following, user
 * sets and paging are not supported, so those methods return empty or unchanged streams.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.draroza.photoviewer.data.BaseUsersProvider;
import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.data.model.UserSet;
import pl.draroza.photoviewer.provider.the500px.ModelCache;

import rx.Observable;

public class UsersProviderImpl extends BaseUsersProvider {

    private final ZenfolioClient zenfolioClient;

    /**
     * Keyed by login name, the same value UserImpl.getId returns. ConcurrentHashMap allows
     * callbacks on different threads to write to it. getMyUser does not store its result here.
     */
    private final Map<String, User> userCache = new ConcurrentHashMap<>();

    public UsersProviderImpl(ZenfolioClient zenfolioClient, ModelCache modelCache) {
        super(modelCache);
        this.zenfolioClient = zenfolioClient;
    }

    @Override
    public Observable<User> getUser(boolean forceRefresh, String userId, String ignore, String ignore2) {
        // Built eagerly, so the cache is read when getUser is called, not when the result is
        // subscribed.
        Observable<User> fromCache = getUserFromCache(userId);
        Observable<User> fromApi = Observable.<User>fromCallable(() -> new UserImpl(zenfolioClient.loadPublicProfile(userId).getResult()))
                .doOnNext(user -> {
                    // The key is the loaded profile's login name rather than the requested userId,
                    // so later cache hits depend on the two matching.
                    userCache.put(user.getId(), user);
                });

        // concat subscribes to the API only if the cache stream completes empty, and first keeps a
        // single user, so a cached user means no network call. With forceRefresh the cache is
        // skipped, but the fresh result is still stored.
        return !forceRefresh ? Observable.concat(fromCache, fromApi).first() : fromApi;
    }

    @Override
    public Observable<User> getMyUser(boolean forceReload) {
        return Observable.fromCallable(() -> {
            // Needs two requests in sequence, and a failure in either reaches subscribers as an
            // error on the stream.
            pl.draroza.photoviewer.provider.zenfolio.model.dto.User user = zenfolioClient.loadPrivateProfile().getResult();
            // the private profile lacks the root group, take it from the public one
            user.setRootGroup(zenfolioClient.loadPublicProfile(user.getLoginName()).getResult().getRootGroup());

            return new UserImpl(user);
        });
    }

    @Override
    public Observable<User> getPhotoOwner(boolean forceReload, Photo photo) {
        // The photo's owner id is used as the login name for the public profile lookup.
        return getUser(forceReload, photo.getOwnerId(), null, null);
    }

    @Override
    public Observable<User> followUser(String userId, boolean follow) {
        return Observable.empty();
    }

    @Override
    public Observable<UserSet> loadMore(UserSet userSet, Integer pageId) {
        return Observable.just(userSet);
    }

    @Override
    protected Observable<UserSet> getUserSet(UserSetKey key, Integer pageId) {
        return Observable.empty();
    }

    Observable<User> getUserFromCache(String userId) {
        User user = userCache.get(userId);

        // Returns an empty stream on a miss, so the concat in getUser moves on to the API.
        return user != null ? Observable.just(user) : Observable.empty();
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the enclosing provider.
     * Follower counts and follow state are not available here, so they are returned as null, and
     * setIsFollowed does nothing.
     */
    private class UserImpl implements User {

        private final pl.draroza.photoviewer.provider.zenfolio.model.dto.User user;

        public UserImpl(pl.draroza.photoviewer.provider.zenfolio.model.dto.User user) {
            this.user = user;
        }

        @Override
        public String getId() {
            // Both id and name are the login name, which is also the key used by userCache.
            return user.getLoginName();
        }

        @Override
        public String getName() {
            return user.getLoginName();
        }

        @Override
        public String getDisplayName() {
            return user.getDisplayName();
        }

        @Override
        public String getDescription() {
            return user.getBio();
        }

        @Override
        public String getPhotoUrl() {
            // The bio photo serves as the avatar and the mobile logo photo as the cover, both at
            // medium size.
            return ImageHelper.getFileUri(user.getBioPhoto(), ImageHelper.ThumbnailType.MEDIUM);
        }

        @Override
        public String getCoverPhotoUrl() {
            return ImageHelper.getFileUri(user.getMobileLogoPhoto(), ImageHelper.ThumbnailType.MEDIUM);
        }

        @Override
        public String getLocation() {
            // Location is reduced to the country of the public address, and is null when there is
            // no address.
            return user.getPublicAddress() != null ? user.getPublicAddress().getCountry() : null;
        }

        @Override
        public String getRootGroupId() {
            // Null when the profile has no root group; otherwise the group's numeric id as a
            // decimal string.
            return user.getRootGroup() != null ? Long.toString(user.getRootGroup().getId()) : null;
        }

        @Override
        public Integer getNumPhotos() {
            return user.getPhotoCount();
        }

        @Override
        public Integer getNumViews() {
            return user.getViews();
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
        public Boolean isFollowed() {
            return null;
        }

        @Override
        public void setIsFollowed(boolean followed) {
        }

        @Override
        public Map<SocialNetwork, String> getContacts() {
            return Collections.emptyMap();
        }
    }
}
