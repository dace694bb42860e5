package pl.draroza.photoviewer.data;

import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.data.model.UserSet;

import rx.Observable;

public interface UsersProvider {

    /** Number of the first page; {@link #loadMore} takes the following ones (FIRST_PAGE + 1, ...). */
    int FIRST_PAGE = 1;

    /**
     * A user by id, or by name (and domain) where the service allows it; from the cache unless {@code forceReload}.
     */
    Observable<User> getUser(boolean forceReload, String userId, String userName, String domain);

    /** The logged-in user. */
    Observable<User> getMyUser(boolean forceReload);

    Observable<User> getPhotoOwner(boolean forceReload, Photo photo);

    /** Follows ({@code follow}) or unfollows the user; emits the updated user. */
    Observable<User> followUser(String userId, boolean follow);

    /** The first page of the followers/friends set, from the cache unless {@code forceReload}. */
    Observable<UserSet> getUserSet(boolean forceReload, UserSetKey userSetKey);

    /** Appends the page {@code page} to the set (or returns the set when it has no more pages). */
    Observable<UserSet> loadMore(UserSet userSet, Integer page);
}
