/*
 * Holds the messages of one photo set and serves them as comments through a single reused
 * CommentImpl.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.draroza.photoviewer.data.model.Comment;
import pl.draroza.photoviewer.data.model.CommentPool;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Message;

class CommentPoolImpl implements CommentPool {

    private final List<Message> messages;
    private final CommentImpl commentImpl;

    public CommentPoolImpl(Message[] messages) {
        // mutable copy so that addItem can append
        this.messages = new ArrayList<>(Arrays.asList(messages));
        this.commentImpl = new CommentImpl();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getTotalItemCount() {
        // Equal to getItemCount, since the pool is filled in one load and there is nothing further
        // to page in.
        return messages.size();
    }

    @Override
    public Comment getItem(int position) {
        // The same object is returned for every position, so a caller must finish reading it
        // before asking for the next item.
        commentImpl.setMessage(messages.get(position));
        return commentImpl;
    }

    @Override
    public void addItem(Comment message) {
        // Only CommentImpl instances are accepted; any other Comment fails the cast.
        messages.add(((CommentImpl)message).getMessage());
    }

    @Override
    public boolean canComment() {
        return true;
    }

}
