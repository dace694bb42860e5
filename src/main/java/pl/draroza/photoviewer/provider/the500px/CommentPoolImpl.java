/*
 * Accumulates a photo's comments. The constructor and each later addPage call replace the current
 * page number and server total with the latest page's values, then append that page's comments as
 * CommentImpl. addItem appends one comment and raises the total by one, so a comment added locally
 * is counted before the server reports it.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.ArrayList;
import java.util.List;

import pl.draroza.photoviewer.data.model.Comment;
import pl.draroza.photoviewer.data.model.CommentPool;
import pl.draroza.photoviewer.provider.the500px.model.CommentsResult;

/**
 * A photo's comments, loaded page by page: {@link CommentsProviderImpl#loadMore} adds the next page.
 */
class CommentPoolImpl implements CommentPool {

    private final List<Comment> items = new ArrayList<>();
    private final boolean canComment;
    /**
     * The last page loaded; CommentsProviderImpl.loadMore asks the API for this value plus one.
     */
    private int currentPage;
    private int totalItemCount;

    public CommentPoolImpl(final CommentsResult commentsResult, final boolean canComment) {
        this.canComment = canComment;
        addPage(commentsResult);
    }

    public void addPage(final CommentsResult commentsResult) {
        currentPage = commentsResult.getCurrentPage();
        // The total is overwritten on every page, which drops any local increments from addItem.
        totalItemCount = commentsResult.getTotalItems();
        for(pl.draroza.photoviewer.provider.the500px.model.Comment comment : commentsResult.getComments()) {
            items.add(new CommentImpl(comment));
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getTotalItemCount() {
        return totalItemCount;
    }

    @Override
    public Comment getItem(final int position) {
        return items.get(position);
    }

    @Override
    public void addItem(final Comment comment) {
        items.add(comment);
        // A pool with a total of 12 becomes 13 after one added comment.
        totalItemCount++;
    }

    @Override
    public boolean canComment() {
        return canComment;
    }
}
