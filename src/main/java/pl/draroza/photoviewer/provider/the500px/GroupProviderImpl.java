/*
 * Maps the app's group operations onto the gallery calls of APIService. getGroup loads the first
 * page of galleries, either a featured feed or a user's own, and wraps it in a GroupImpl.
 * createGallery and removeGallery call the API. The remaining create and remove operations, and
 * searchGroup, return an empty Observable that completes without emitting, so subscribers get
 * neither a value nor an error.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.Collections;
import java.util.List;

import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.provider.the500px.model.Gallery;

import rx.Observable;

import static pl.draroza.photoviewer.provider.the500px.AuthProviderImpl.CONSUMER_KEY;

/**
 * 500px has galleries only: no groups, no photo sets.
 */
class GroupProviderImpl implements GroupProvider {

    /**
     * Page size for gallery requests. Only the first page is ever requested, so a group holds at
     * most 100 galleries.
     */
    private static final Integer PER_PAGE = 100;

    private final APIService apiService;

    public GroupProviderImpl(final APIService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<Group> getGroup(final GroupType groupType, final String userAlias, final String groupId) {
        // Each case fetches page one and uses the feed name or the user alias as the group id. Any
        // other group type yields an empty Observable.
        switch(groupType) {
            case POPULAR:
                // The feed name "popular" is both the API query value and the resulting group's
                // id.
                return apiService.getFeaturedGalleries("popular", CONSUMER_KEY, PER_PAGE, PhotoSetProvider.FIRST_PAGE).map(
                        galleriesResult -> new GroupImpl("popular", galleriesResult));

            case RECENT:
                return apiService.getFeaturedGalleries("fresh_today", CONSUMER_KEY, PER_PAGE, PhotoSetProvider.FIRST_PAGE).map(
                        galleriesResult -> new GroupImpl("fresh_today", galleriesResult));

            // The user alias both selects whose galleries are loaded and becomes the group id.
            case USER_SETS:
                return apiService.getGalleries(userAlias, CONSUMER_KEY, PER_PAGE, PhotoSetProvider.FIRST_PAGE).map(
                        galleriesResult -> new GroupImpl(userAlias, galleriesResult));

            default:
                return Observable.empty();
        }
    }

    @Override
    public Observable<Group> searchGroup(final String searchText) {
        return Observable.empty();
    }

    @Override
    public List<GroupElement.GroupElementType> getCreateTypeList() {
        // Galleries are the only type offered for creation, which matches createGallery being the
        // only create call that reaches the API.
        return Collections.singletonList(GroupElement.GroupElementType.GALLERY);
    }

    @Override
    public Observable<Group> createGroup(final String currentUsername, final String groupId, final String title, final String entityName,
                                         final String description, final List<String> optionsList, final boolean isPrivate) {
        return Observable.empty();
    }

    @Override
    public Observable<PhotoSet> createPhotoSet(final String currentUsername, final String groupId, final String title, final String entityName,
                                               final String description, final List<String> optionsList, final boolean isPrivate) {
        return Observable.empty();
    }

    /**
     * @param currentUsername the current user's id, which 500px addresses galleries by
     */
    @Override
    public Observable<PhotoSet> createGallery(final String currentUsername, final String groupId, final String title, final String entityName,
                                              final String description, final List<String> optionsList, final boolean isPrivate) {
        // The privacy flag goes to the API as an integer, so true becomes 1 and false becomes 0.
        return apiService.createGallery(currentUsername, CONSUMER_KEY, title, description, isPrivate ? 1 : 0).map(galleryResult -> {
            final Gallery gallery = galleryResult.getGallery();
            // The key is built from the owner id and gallery id returned by the server. This is
            // the GALLERY_ID form that PhotoSetProviderImpl loads gallery items with.
            final PhotoSetKey key = PhotoSetKey.create(PhotoSetProvider.PhotoSetType.GALLERY_ID, Long.toString(gallery.getUserId()),
                    Long.toString(gallery.getId()), null, null);
            // A new gallery is returned empty, with a total of 0, without a second request.
            return new PhotoSetImpl(key, gallery.getName(), Collections.emptyList(), 0);
        });
    }

    @Override
    public Observable<Boolean> removeGroup(final String currentUsername, final String id) {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> removePhotoSet(final String currentUsername, final String id) {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> removeGallery(final String currentUsername, final String id) {
        // The response body is discarded and success becomes true. API errors still reach the
        // subscriber through onError.
        return apiService.removeGallery(currentUsername, id, CONSUMER_KEY).map(ignored -> true);
    }
}
