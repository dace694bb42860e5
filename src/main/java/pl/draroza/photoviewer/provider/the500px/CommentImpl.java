/*
 * Adapts an API comment to the app's Comment model, turning numeric ids into decimal strings and
 * wrapping the author in a new UserImpl on each getCreator call.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.Date;

import pl.draroza.photoviewer.data.model.Comment;
import pl.draroza.photoviewer.data.model.User;

class CommentImpl implements Comment {

    private final pl.draroza.photoviewer.provider.the500px.model.Comment comment;

    public CommentImpl(final pl.draroza.photoviewer.provider.the500px.model.Comment comment) {
        this.comment = comment;
    }

    @Override
    public String getId() {
        return Long.toString(comment.getId());
    }

    @Override
    public String getBody() {
        return comment.getBody();
    }

    @Override
    public Date getCreatedAt() {
        return comment.getCreatedAt();
    }

    @Override
    public User getCreator() {
        return new UserImpl(comment.getUser());
    }

    @Override
    public String getCreatorId() {
        return Long.toString(comment.getUserId());
    }

    @Override
    public String getCreatorName() {
        // Reads the name straight from the embedded API user rather than through a UserImpl.
        return comment.getUser().getFullname();
    }
}
