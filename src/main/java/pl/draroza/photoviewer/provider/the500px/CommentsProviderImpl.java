/*
 * Fetches photo comments from APIService and wraps them in CommentPoolImpl. getComments loads the
 * first page and fixes whether commenting is allowed from the sign-in state at that moment.
 * loadMore fetches the page after the pool's current one and appends it in place. addComment posts
 * the text and maps the reply to a CommentImpl.
 */
package pl.draroza.photoviewer.provider.the500px;

import pl.draroza.photoviewer.data.CommentsProvider;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.model.Comment;
import pl.draroza.photoviewer.data.model.CommentPool;
import pl.draroza.photoviewer.provider.the500px.model.AddCommentRequest;

import rx.Observable;

import static pl.draroza.photoviewer.provider.the500px.AuthProviderImpl.CONSUMER_KEY;

/**
 * The comments of a photo: its comment pool id is the photo id.
 */
class CommentsProviderImpl implements CommentsProvider {

    private final APIService apiService;
    /**
     * Consulted only when getComments builds a new pool.
     */
    private final AuthProviderImpl authProvider;

    public CommentsProviderImpl(final APIService apiService, final AuthProviderImpl authProvider) {
        this.apiService = apiService;
        this.authProvider = authProvider;
    }

    @Override
    public Observable<CommentPool> getComments(final String commentPoolId) {
        return apiService.getComments(commentPoolId, CONSUMER_KEY, PhotoSetProvider.FIRST_PAGE).map(
                commentsResult -> new CommentPoolImpl(commentsResult, authProvider.isLoggedIn()));
    }

    @Override
    public Observable<CommentPool> loadMore(final String commentPoolId, final CommentPool commentPool, final int itemCount) {
        // The pool must be one built by getComments here; any other CommentPool type makes this
        // cast throw.
        final CommentPoolImpl pool = (CommentPoolImpl) commentPool;
        // A pool whose current page is 2 requests page 3.
        return apiService.getComments(commentPoolId, CONSUMER_KEY, pool.getCurrentPage() + 1).map(
                commentsResult -> {
                    // The pool changes only when the response arrives. The same object is emitted,
                    // so holders of the pool see the new comments.
                    pool.addPage(commentsResult);
                    return commentPool;
                }
        );
    }

    @Override
    public boolean canComment(final CommentPool commentPool) {
        // Answers from the flag fixed when the pool was built, so signing in afterwards does not
        // change an existing pool.
        return commentPool.canComment();
    }

    @Override
    public Observable<Comment> addComment(final String commentPoolId, final String commentText) {
        return apiService.addComment(commentPoolId, CONSUMER_KEY, new AddCommentRequest(commentText)).map(CommentImpl::new);
    }
}
