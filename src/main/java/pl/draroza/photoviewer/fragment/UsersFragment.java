/*
 * Lists the users for a set key in a ListView, fetching more pages as the user scrolls and opening
 * a user's details on tap. onCreate injects the image loader and takes the users provider from the
 * host activity. onCreateView resets paging and loads the first page, and binding the last row
 * asks for the next page when more exist. Each result replaces userSet and refreshes the adapter.
 * The loading flag keeps a second request from starting while one is in flight.
 */
package pl.draroza.photoviewer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import javax.inject.Inject;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.activity.UserDetailActivity;
import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.data.UsersProvider;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.data.model.UserSet;
import pl.draroza.photoviewer.utils.RxUtils;
import rx.Observable;

public class UsersFragment extends Fragment {

    private static final String ARG_KEY = "key";

    @Inject
    ImageLoader imageLoader;

    /**
     * The adapter is built with the fragment, so it outlives view recreation and is set on each
     * new list.
     */
    private final UsersAdapter adapter = new UsersAdapter();
    private UsersProvider usersProvider;
    private UserSet userSet;
    /**
     * This is the last page that was loaded, and it advances only when a loadMore result arrives.
     */
    private int page = UsersProvider.FIRST_PAGE;
    private volatile boolean loading;

    public static UsersFragment newInstance(UserSetKey key) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_KEY, key);
        UsersFragment fragment = new UsersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // The host activity must implement ProviderHost, or this cast fails.
        usersProvider = ((ProviderHost) getActivity()).getProvider().getUsersProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_users, container, false);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows exist only once userSet is loaded, since getCount answers 0 before that.
            User user = userSet.getItem(position);
            startActivity(UserDetailActivity.createIntent(getActivity(), user.getId(), user.getName()));
        });
        // Each new view starts again from the first page, to match the fresh first-page request
        // below.
        page = UsersProvider.FIRST_PAGE;
        load(usersProvider.getUserSet(true, (UserSetKey) getArguments().getSerializable(ARG_KEY)));
        return list;
    }

    private void load(Observable<UserSet> observable) {
        loading = true;
        // doOnTerminate clears the flag on completion or error, so a failed request does not block
        // later ones.
        RxUtils.subscribe(getActivity(), observable.doOnTerminate(() -> loading = false), set -> {
            userSet = set;
            adapter.notifyDataSetChanged();
        });
    }

    private class UsersAdapter extends ItemsAdapter {

        UsersAdapter() {
            super(R.layout.item_user);
        }

        @Override
        public int getCount() {
            return userSet != null ? userSet.getItemCount() : 0;
        }

        @Override
        void bind(View view, int position) {
            User user = userSet.getItem(position);
            imageLoader.loadImage(user.getPhotoUrl(), (ImageView) view.findViewById(R.id.photo));
            ((TextView) view.findViewById(R.id.username)).setText(user.getDisplayName());
            // For example, with 20 of 45 users loaded, binding row 19 starts page 2. Once 45 of 45
            // are loaded, or while a request is running, nothing happens.
            if (position == getCount() - 1 && !loading && userSet.getItemCount() < userSet.getTotalItemCount()) {
                // page++ runs in doOnNext, so a request that fails emits nothing and the same page
                // is asked for again next time.
                load(usersProvider.loadMore(userSet, page + 1).doOnNext(set -> page++));
            }
        }
    }
}
