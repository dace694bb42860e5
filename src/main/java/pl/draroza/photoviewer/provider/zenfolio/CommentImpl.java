/*
 * Presents a service message as a Comment, reading every value from the wrapped Message when
 * asked. The no-argument constructor and setMessage let CommentPoolImpl repoint one instance at
 * successive messages, so the getters reflect whichever message was set last.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.Date;

import pl.draroza.photoviewer.data.model.Comment;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Message;

class CommentImpl implements Comment {
    private Message message;

    public CommentImpl(Message message) {
        this.message = message;
    }

    public CommentImpl() {
    }

    @Override
    public User getCreator() {
        return null;
    }

    @Override
    public String getId() {
        // The message index, written as a decimal string, serves as the id.
        return Integer.toString(message.getIndex());
    }

    @Override
    public String getBody() {
        return message.getBody();
    }

    @Override
    public Date getCreatedAt() {
        return message.getPostedOn().getValue();
    }

    @Override
    public String getCreatorId() {
        return message.getPosterLoginName();
    }

    @Override
    public String getCreatorName() {
        return message.getPosterName();
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
