/*
 * Presents a service group, or a plain array of elements, as a Group whose items are read by
 * position. Like CommentPoolImpl it hands out one reused GroupElementImpl, so an item is only
 * valid until the next getItem call.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.GroupElement;

class GroupImpl implements Group {
    private final pl.draroza.photoviewer.provider.zenfolio.model.dto.Group group;
    private final GroupElementImpl groupElement;
    private List<GroupElement> items = Collections.EMPTY_LIST;

    public GroupImpl(pl.draroza.photoviewer.provider.zenfolio.model.dto.Group group) {
        this.group = group;
        // The initial empty list is replaced here by the group's own element list.
        this.items = group.getElements();
        this.groupElement = new GroupElementImpl();
    }

    // from a flat element list, e.g. search results
    public GroupImpl(GroupElement[] result) {
        items = Arrays.asList(result);
        this.groupElement = new GroupElementImpl();
        group = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public pl.draroza.photoviewer.data.model.GroupElement getItem(int position) {
        groupElement.setGroupElement(group, items.get(position));
        return groupElement;
    }

    @Override
    public String getTitle() {
        // The flat-list form has no backing group, so title and id are null.
        return group != null ? group.getTitle() : null;
    }

    @Override
    public String getId() {
        return group != null ? Long.toString(group.getId()) : null;
    }
}
