/*
 * Shows the comments of one pool in a list, plus a box to add one where the provider allows it.
 * The pool id comes from the arguments, the CommentsProvider from the host activity's Provider,
 * and the first page loads when the view is created. Each load replaces commentPool, which the
 * adapter reads; binding the last row asks for the next page while no load is running and fewer
 * comments are loaded than the pool's total.
 */
package pl.draroza.photoviewer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import javax.inject.Inject;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.CommentsProvider;
import pl.draroza.photoviewer.data.model.Comment;
import pl.draroza.photoviewer.data.model.CommentPool;
import pl.draroza.photoviewer.utils.RxUtils;
import pl.draroza.photoviewer.utils.TextUtils;
import rx.Observable;

public class CommentsFragment extends Fragment {

    private static final String ARG_COMMENT_POOL_ID = "comment_pool_id";

    @Inject
    ImageLoader imageLoader;

    private final CommentsAdapter adapter = new CommentsAdapter();
    private CommentsProvider commentsProvider;
    private String commentPoolId;
    private CommentPool commentPool;
    /**
     * True from the start of a load until its observable terminates; the adapter checks it so
     * binding the last row again doesn't start a second page request.
     */
    private volatile boolean loading;

    public static CommentsFragment newInstance(String commentPoolId) {
        Bundle args = new Bundle();
        args.putString(ARG_COMMENT_POOL_ID, commentPoolId);
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // The host activity must implement ProviderHost, or the cast throws.
        commentsProvider = ((ProviderHost) getActivity()).getProvider().getCommentsProvider();
        commentPoolId = getArguments().getString(ARG_COMMENT_POOL_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        ((ListView) view.findViewById(R.id.comments)).setAdapter(adapter);
        EditText comment = (EditText) view.findViewById(R.id.comment);
        view.findViewById(R.id.send).setOnClickListener(v -> {
            // Trimmed, so a comment of only spaces is not sent.
            String text = comment.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                RxUtils.subscribe(getActivity(), commentsProvider.addComment(commentPoolId, text), added -> {
                    // Appends the new comment to the loaded pool locally instead of reloading,
                    // then clears the box and redraws.
                    commentPool.addItem(added);
                    comment.setText(null);
                    adapter.notifyDataSetChanged();
                });
            }
        });
        load(commentsProvider.getComments(commentPoolId));
        return view;
    }

    private void load(Observable<CommentPool> observable) {
        loading = true;
        // doOnTerminate runs on both completion and error, so a failed page doesn't block later
        // paging.
        RxUtils.subscribe(getActivity(), observable.doOnTerminate(() -> loading = false), pool -> {
            commentPool = pool;
            // The add box is shown or hidden again on every load, from the pool just loaded.
            getView().findViewById(R.id.add_layout).setVisibility(commentsProvider.canComment(pool) ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
    }

    private class CommentsAdapter extends ItemsAdapter {

        CommentsAdapter() {
            super(R.layout.item_comment);
        }

        @Override
        public int getCount() {
            // Zero rows until the first pool arrives, so the list binds nothing before then.
            return commentPool != null ? commentPool.getItemCount() : 0;
        }

        @Override
        void bind(View view, int position) {
            Comment comment = commentPool.getItem(position);
            ((TextView) view.findViewById(R.id.creator)).setText(comment.getCreatorName());
            ((TextView) view.findViewById(R.id.body)).setText(comment.getBody());
            ((TextView) view.findViewById(R.id.created_at)).setText(comment.getCreatedAt() != null
                    ? TextUtils.formatTimestampRelative(comment.getCreatedAt()) : null);
            // Example: 20 of 57 comments loaded and row 19 bound, so loadMore gets 20 as
            // itemCount; once all 57 are loaded the count check stops paging.
            if (position == getCount() - 1 && !loading && commentPool.getItemCount() < commentPool.getTotalItemCount()) {
                load(commentsProvider.loadMore(commentPoolId, commentPool, commentPool.getItemCount()));
            }
        }
    }
}
