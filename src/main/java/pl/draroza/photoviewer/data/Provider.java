package pl.draroza.photoviewer.data;

import java.util.List;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.data.model.User;

/**
 * One photo service: its sub-providers and the screens it offers.
 * A null sub-provider (e.g. {@link #getCommentsProvider()}) or an empty view type list means "not offered".
 */
public interface Provider {

    /** Tabs of the browser screen. */
    enum BrowserViewType {
        /** photos, {@link PhotoSetProvider.PhotoSetType#POPULAR} */
        POPULAR_PHOTOS,
        /** photos, {@link PhotoSetProvider.PhotoSetType#RECENT} */
        RECENT_PHOTOS,
        /** sets, {@link GroupProvider.GroupType#POPULAR} */
        POPULAR_SETS,
        /** sets, {@link GroupProvider.GroupType#RECENT} */
        RECENT_SETS
    }

    /** Tabs of another user's detail screen. */
    enum UserDetailsViewType {
        /** the user's photos, {@link PhotoSetProvider.PhotoSetType#USER_POPULAR} */
        POPULAR_PHOTOS,
        /** the user's sets, {@link GroupProvider.GroupType#USER_POPULAR} */
        POPULAR_SETS,
        /** the user's sets tree, {@link GroupProvider.GroupType#USER_SETS} */
        SETS
    }

    /** Tabs of the current user's (my account) screen. */
    enum UserMainViewType {
        /** the user's root group, {@link GroupProvider.GroupType#USER_SETS} with {@link User#getRootGroupId()} */
        ROOT_GROUP
    }

    /** Tabs of the search screen. */
    enum SearchViewType {
        /** photos, {@link PhotoSetProvider.PhotoSetType#SEARCH} */
        PHOTOS,
        /** sets, {@link GroupProvider#searchGroup(String)} */
        SETS
    }

    String getName();

    PhotoSetProvider getPhotoSetProvider();

    UsersProvider getUsersProvider();

    GroupProvider getGroupProvider();

    /** null when the service has no comments */
    CommentsProvider getCommentsProvider();

    AuthProvider getAuthProvider();

    UploadProvider getUploadProvider();

    ImageLoader getImageLoader();

    List<BrowserViewType> getBrowserViewTypes();

    List<UserDetailsViewType> getUserDetailsViewTypes();

    List<UserMainViewType> getUserMainViewTypes();

    List<SearchViewType> getSearchViewTypes();

    boolean canFavorite(Photo photo);

    boolean canFollow(User user);

    boolean canUpload(PhotoSet photoSet);

    boolean canDeleteFromPhotoSet(PhotoSet photoSet);
}
