package pl.draroza.photoviewer.data;

import java.util.List;

import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.data.model.PhotoSet;

import rx.Observable;

public interface GroupProvider {

    enum GroupType {
        /** popular sets of the service */
        POPULAR,
        /** recent sets of the service */
        RECENT,
        /** popular sets of the user {@code userAlias} */
        USER_POPULAR,
        /** recent sets of the user {@code userAlias} */
        USER_RECENT,
        /** the user's group {@code groupId}, or the user's root group when {@code groupId} is null */
        USER_SETS
    }

    Observable<Group> getGroup(GroupType groupType, String userAlias, String groupId);

    Observable<Group> searchGroup(String searchText);

    /** The element types the create screen offers. */
    List<GroupElement.GroupElementType> getCreateTypeList();

    Observable<Group> createGroup(String currentUsername, String groupId, String title, String entityName,
                                  String description, List<String> optionsList, boolean isPrivate);

    Observable<PhotoSet> createPhotoSet(String currentUsername, String groupId, String title, String entityName,
                                        String description, List<String> optionsList, boolean isPrivate);

    Observable<PhotoSet> createGallery(String currentUsername, String groupId, String title, String entityName,
                                       String description, List<String> optionsList, boolean isPrivate);

    Observable<Boolean> removeGroup(String currentUsername, String id);

    Observable<Boolean> removePhotoSet(String currentUsername, String id);

    Observable<Boolean> removeGallery(String currentUsername, String id);
}
