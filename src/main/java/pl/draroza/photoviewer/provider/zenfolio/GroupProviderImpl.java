/*
 * Fetches, searches, creates and deletes groups, galleries and collections through one shared
 * client, each inside an Observable built with fromCallable, so the request runs on subscription
 * and any exception, including NumberFormatException from a non-numeric id, reaches the subscriber
 * as an error. Listings are wrapped in GroupImpl, either around a loaded group or around a flat
 * element array. Creating a private element takes two requests: the element is created, then its
 * access is rewritten through privateAccess.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessDescriptor;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessType;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.GroupElement;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.GroupUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.InformationLevel;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSet;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSetType;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSetUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.SortOrder;

import rx.Observable;

class GroupProviderImpl implements GroupProvider {
    private final ZenfolioClient zenfolioClient;

    public GroupProviderImpl(ZenfolioClient zenfolioClient) {
        this.zenfolioClient = zenfolioClient;
    }

    @Override
    public Observable<Group> getGroup(GroupType groupType, String userAlias, String groupId) {
        // Each type maps to a different client call; a type with no case falls through to an empty
        // Observable that completes without emitting.
        switch (groupType) {
            case POPULAR:
                // Public listings ask only for Gallery sets, passing 0 and 100 as the last two
                // arguments; the returned set array becomes a flat GroupImpl.
                return Observable.fromCallable(() -> zenfolioClient.getPopularSets(PhotoSetType.Gallery, 0, 100).getResult())
                        .map(GroupImpl::new);
            case RECENT:
                return Observable.fromCallable(() -> zenfolioClient.getRecentSets(PhotoSetType.Gallery, 0, 100).getResult())
                        .map(GroupImpl::new);
            case USER_POPULAR:
                // Both user cases read the root group of the public profile for userAlias and show
                // its direct elements; they differ only in where the list becomes an array, so
                // their results are the same.
                return Observable
                        .fromCallable(() -> zenfolioClient.loadPublicProfile(userAlias).getResult().getRootGroup().getElements())
                        .map(elements -> elements.toArray(new GroupElement[0]))
                        .map(GroupImpl::new);
            case USER_RECENT:
                return Observable
                        .fromCallable(() -> zenfolioClient.loadPublicProfile(userAlias).getResult().getRootGroup().getElements().toArray(new GroupElement[0]))
                        .map(GroupImpl::new);
            case USER_SETS:
                return Observable
                        .fromCallable(() -> (groupId == null ? zenfolioClient.loadGroupHierarchy(userAlias) : zenfolioClient.loadGroup(Long.parseLong(groupId), InformationLevel.Full, true)).getResult())
                        .map(GroupImpl::new);
        }
        return Observable.empty();
    }

    @Override
    public Observable<pl.draroza.photoviewer.data.model.Group> searchGroup(String searchText) {
        // Searches Gallery sets ordered by popularity, passing 0 and 1000 as the last two
        // arguments, and shows the matching photo sets as a flat group.
        return Observable.fromCallable(() -> zenfolioClient.searchSetByText(null, PhotoSetType.Gallery, SortOrder.Popularity, searchText, 0, 1000))
                .map(response -> new GroupImpl(response.getResult().getPhotoSets()));
    }

    @Override
    public Observable<pl.draroza.photoviewer.data.model.PhotoSet> createPhotoSet(String currentUsername, String groupId, String title, String entityName, String description, List<String> optionsList, boolean isPrivate) {
        return Observable.fromCallable(() -> {
            // The updater carries the title, description and options; an empty list and null fill
            // the remaining fields.
            PhotoSetUpdater updater = new PhotoSetUpdater(title, description, optionsList, Collections.emptyList(), null);
            // The element is created as a Collection and its key below uses SET_ID; createGallery
            // differs only in Gallery and GALLERY_ID.
            PhotoSet collection = zenfolioClient.createPhotoSet(Long.parseLong(groupId), PhotoSetType.Collection, updater).getResult();
            if (isPrivate) {
                // If this second request throws, the collection has already been created, but the
                // subscriber gets an error instead of it.
                zenfolioClient.updatePhotoSetAccess(collection.getId(), privateAccess(collection.getAccessDescriptor()));
            }
            PhotoSetKey photoSetKey = PhotoSetKey.create(PhotoSetProvider.PhotoSetType.SET_ID, currentUsername, Long.toString(collection.getId()), null, null);
            // Wraps the new set's photos and title with a key of type, user and id, whose last two
            // values are null.
            return new PhotoSetImpl(collection.getPhotos(), collection, collection.getTitle(), photoSetKey);
        });
    }

    @Override
    public Observable<pl.draroza.photoviewer.data.model.PhotoSet> createGallery(String currentUsername, String groupId, String title, String entityName, String description, List<String> optionsList, boolean isPrivate) {
        return Observable.fromCallable(() -> {
            PhotoSetUpdater updater = new PhotoSetUpdater(title, description, optionsList, Collections.emptyList(), null);
            PhotoSet gallery = zenfolioClient.createPhotoSet(Long.parseLong(groupId), PhotoSetType.Gallery, updater).getResult();
            if (isPrivate) {
                zenfolioClient.updatePhotoSetAccess(gallery.getId(), privateAccess(gallery.getAccessDescriptor()));
            }
            PhotoSetKey photoSetKey = PhotoSetKey.create(PhotoSetProvider.PhotoSetType.GALLERY_ID, currentUsername, Long.toString(gallery.getId()), null, null);
            return new PhotoSetImpl(gallery.getPhotos(), gallery, gallery.getTitle(), photoSetKey);
        });
    }

    @Override
    public Observable<pl.draroza.photoviewer.data.model.Group> createGroup(String currentUsername, String groupId, String title, String entityName, String description, List<String> optionsList, boolean isPrivate) {
        return Observable.fromCallable(() -> {
            // Groups take only a title and description; optionsList and entityName play no part.
            GroupUpdater updater = new GroupUpdater(title, description, null);
            pl.draroza.photoviewer.provider.zenfolio.model.dto.Group group = zenfolioClient.createGroup(Long.parseLong(groupId), updater).getResult();
            if (isPrivate) {
                // Private groups use updateGroupAccess rather than the photo set call.
                zenfolioClient.updateGroupAccess(group.getId(), privateAccess(group.getAccessDescriptor()));
            }
            return new GroupImpl(group);
        });
    }

    /** The element's access, made private and no longer derived from its parent group. */
    private static AccessUpdater privateAccess(AccessDescriptor accessDescriptor) {
        AccessUpdater access = new AccessUpdater(accessDescriptor);
        access.setAccessType(AccessType.Private);
        access.setIsDerived(false);
        return access;
    }

    @Override
    public List<pl.draroza.photoviewer.data.model.GroupElement.GroupElementType> getCreateTypeList() {
        // Offers all three element types for creation, in this order: group, photo set, gallery.
        return Arrays.asList(pl.draroza.photoviewer.data.model.GroupElement.GroupElementType.GROUP, pl.draroza.photoviewer.data.model.GroupElement.GroupElementType.PHOTOSET, pl.draroza.photoviewer.data.model.GroupElement.GroupElementType.GALLERY);
    }

    @Override
    public Observable<Boolean> removeGallery(String currentUsername, String id) {
        // Completes without emitting, so a subscriber waiting for a Boolean receives none.
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> removePhotoSet(String currentUsername, String id) {
        return Observable.fromCallable(() -> {
            // True is emitted whenever the delete call returns without throwing; its response is
            // not inspected.
            zenfolioClient.deletePhotoSet(Long.parseLong(id));
            return true;
        });
    }

    @Override
    public Observable<Boolean> removeGroup(String currentUsername, String id) {
        return Observable.fromCallable(() -> {
            // Same pattern as removePhotoSet, for a group id.
            zenfolioClient.deleteGroup(Long.parseLong(id));
            return true;
        });
    }
}
