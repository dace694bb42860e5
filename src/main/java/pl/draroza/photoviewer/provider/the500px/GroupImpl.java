/*
 * Wraps one page of galleries under an id chosen by the caller. It keeps the gallery list from the
 * result and creates a new GroupElementImpl on every getItem call instead of caching elements.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.List;

import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.provider.the500px.model.GalleriesResult;
import pl.draroza.photoviewer.provider.the500px.model.Gallery;

/**
 * A list of galleries: popular, recent or a user's.
 */
class GroupImpl implements Group {

    private final String id;
    private final List<Gallery> galleries;

    public GroupImpl(final String id, final GalleriesResult galleriesResult) {
        this.id = id;
        this.galleries = galleriesResult.getGalleries();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        // Always null; the group's id, a feed name or user alias, is the only label it carries.
        return null;
    }

    @Override
    public int getItemCount() {
        return galleries.size();
    }

    @Override
    public GroupElement getItem(final int position) {
        return new GroupElementImpl(galleries.get(position));
    }
}
