/*
 * Presents one element of a group, either a sub-group or a photo set, through the GroupElement
 * interface. Each getter checks whether the wrapped element is a Group and otherwise treats it as
 * a PhotoSet, so any other element subtype would fail the cast. GroupImpl repoints one instance
 * with setGroupElement for every position it serves.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.Date;

import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessType;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.DateTime;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Group;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSet;

class GroupElementImpl implements GroupElement {
    private Group parentGroup;
    private pl.draroza.photoviewer.provider.zenfolio.model.dto.GroupElement groupElement;

    @Override
    public int getItemCount() {
        // Groups report their direct children; photo sets report their photo count.
        return groupElement instanceof Group ? ((Group) groupElement).getImmediateChildrenCount() : ((PhotoSet) groupElement).getPhotoCount().intValue();
    }

    @Override
    public String getTitle() {
        return groupElement.getTitle();
    }

    @Override
    public String getTitlePhotoUrl() {
        return ImageHelper.getPhotoUrl(
                groupElement instanceof Group ? ((Group) groupElement).getTitlePhoto() : ((PhotoSet) groupElement).getTitlePhoto(),
                ImageHelper.ThumbnailType.MEDIUM);
    }

    @Override
    public String getId() {
        return Long.toString(groupElement.getId());
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public Date getLastUpdated() {
        DateTime dateTime = groupElement instanceof Group ? ((Group) groupElement).getModifiedOn() : ((PhotoSet) groupElement).getModifiedOn();
        // A missing modification time yields null instead of failing.
        return dateTime != null ? dateTime.getValue() : null;
    }

    @Override
    public Integer getViewCount() {
        // Only photo sets carry a view count; groups give null.
        return groupElement instanceof PhotoSet ? ((PhotoSet) groupElement).getViews() : null;
    }


    @Override
    public Boolean isPrivate() {
        // Every access type other than Public counts as private.
        return groupElement.getAccessDescriptor().getAccessType() != AccessType.Public;
    }

    @Override
    public GroupElementType getType() {
        // Chosen by the element's objectType string rather than its Java class; any other value
        // maps to null, and GALLERY is never produced here.
        switch (groupElement.getObjectType()) {
            case "PhotoSet":
                return GroupElementType.PHOTOSET;
            case "Group":
                return GroupElementType.GROUP;
            default:
                return null;
        }
    }

    public void setGroupElement(Group parentGroup, pl.draroza.photoviewer.provider.zenfolio.model.dto.GroupElement groupElement) {
        this.parentGroup = parentGroup;
        this.groupElement = groupElement;
    }
}
