/*
 * Loads and adds comments for a photo set through the client, wrapping results in CommentPoolImpl
 * and CommentImpl. Work runs lazily inside fromCallable, so client calls happen only on
 * subscription and their exceptions reach subscribers as errors.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.Date;

import pl.draroza.photoviewer.data.CommentsProvider;
import pl.draroza.photoviewer.data.model.Comment;
import pl.draroza.photoviewer.data.model.CommentPool;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.DateTime;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Message;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.MessageUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponse;

import rx.Observable;

class CommentsProviderImpl implements CommentsProvider {
    private final ZenfolioClient zenfolioClient;

    public CommentsProviderImpl(ZenfolioClient zenfolioClient) {
        this.zenfolioClient = zenfolioClient;
    }

    @Override
    public Observable<CommentPool> getComments(String photoSetId) {

        // The client's Message array becomes a new pool, so each call yields an independent list.
        return Observable.fromCallable(() -> zenfolioClient.loadMessages(photoSetId, new DateTime(new Date(0)), true).getResult())
                .map(CommentPoolImpl::new);
    }

    @Override
    public boolean canComment(CommentPool commentPool) {
        return commentPool.canComment();
    }

    @Override
    public Observable<CommentPool> loadMore(String photoSetId, CommentPool commentPool, int itemCount) {
        // Nothing is fetched; the pool passed in is emitted unchanged, which matches a pool whose
        // total count equals its size.
        return Observable.just(commentPool);
    }

    @Override
    public Observable<Comment> addComment(String photoSetId, String commentText) {
        return Observable.fromCallable(() -> {
            // Only the comment text is filled in the updater; the other fields are passed as null
            // and false.
            ZenfolioResponse<Message> response = zenfolioClient.addMessage(photoSetId, new MessageUpdater(null, null, null, commentText, false));
            // Emits null rather than an error when the reply carries no message.
            return response.getResult() != null ? new CommentImpl(response.getResult()) : null;
        });
    }
}
