package pl.draroza.photoviewer.data;

import pl.draroza.photoviewer.data.model.Comment;
import pl.draroza.photoviewer.data.model.CommentPool;

import rx.Observable;

public interface CommentsProvider {

    /** The comments of a photo or set, by its comment pool id ({@code getCommentPoolId()}). */
    Observable<CommentPool> getComments(String commentPoolId);

    /** Appends more comments to the pool; {@code itemCount} is the number already loaded. */
    Observable<CommentPool> loadMore(String commentPoolId, CommentPool commentPool, int itemCount);

    boolean canComment(CommentPool commentPool);

    Observable<Comment> addComment(String commentPoolId, String commentText);
}
