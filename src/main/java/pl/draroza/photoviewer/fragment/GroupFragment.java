/*
 * Lists the elements of one group, loaded either by type, user and group id or by a text search,
 * and opens a tapped element: a nested group in a GroupActivity, a set or gallery in a
 * PhotoSetActivity. All inputs live in the arguments and load() reads them on every call, so a
 * reload after a create or remove repeats the same query. For the user's own groups, when the
 * provider offers types to create, it adds a create menu item and a confirmed long-press remove.
 */
package pl.draroza.photoviewer.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.activity.CreateActivity;
import pl.draroza.photoviewer.activity.GroupActivity;
import pl.draroza.photoviewer.activity.PhotoSetActivity;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.utils.RxUtils;
import pl.draroza.photoviewer.utils.TextUtils;
import rx.Observable;

public class GroupFragment extends Fragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_USER = "user";
    private static final String ARG_GROUP_ID = "group_id";
    private static final String ARG_SEARCH = "search";
    private static final String ARG_OWN = "own";
    /**
     * Request code for CreateActivity; a matching RESULT_OK reloads the group.
     */
    private static final int REQUEST_CREATE = 1;

    @Inject
    ImageLoader imageLoader;

    private final ElementsAdapter adapter = new ElementsAdapter();
    private GroupProvider groupProvider;
    /**
     * The last loaded group, or null until the first load finishes; the adapter and the create
     * menu item both check it.
     */
    private Group group;
    /**
     * Set once in onCreate; decides the options menu and the long-press listener.
     */
    private boolean editable;

    /**
     * @param own whether the group is the current user's, whose elements can be created and removed
     */
    public static GroupFragment newInstance(GroupProvider.GroupType type, String userAlias, String groupId, boolean own) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putString(ARG_USER, userAlias);
        args.putString(ARG_GROUP_ID, groupId);
        args.putBoolean(ARG_OWN, own);
        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds an instance with no type, user or group and own set to false, then adds the search
     * text, which load() checks before the type.
     */
    public static GroupFragment newSearchInstance(String searchText) {
        GroupFragment fragment = newInstance(null, null, null, false);
        fragment.getArguments().putString(ARG_SEARCH, searchText);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getActivity().getApplication()).getAppComponent().inject(this);
        groupProvider = ((ProviderHost) getActivity()).getProvider().getGroupProvider();
        // only a provider that creates elements removes them
        editable = getArguments().getBoolean(ARG_OWN) && !groupProvider.getCreateTypeList().isEmpty();
        // Only an editable fragment shows the create menu.
        setHasOptionsMenu(editable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_group, container, false);
        list.setAdapter(adapter);
        // Rows map one to one onto group positions and exist only once group has loaded, so the
        // listener indexes group directly.
        list.setOnItemClickListener((parent, view, position, id) -> open(group.getItem(position)));
        if (editable) {
            list.setOnItemLongClickListener((parent, view, position, id) -> {
                confirmRemove(group.getItem(position));
                // Returning true consumes the long press so it doesn't also fire a tap.
                return true;
            });
        }
        load();
        return list;
    }

    private void load() {
        String searchText = getArguments().getString(ARG_SEARCH);
        // Example: newSearchInstance with "cats" calls searchGroup("cats"); newInstance(USER_SETS,
        // alias, null, true) calls getGroup for the user's root group.
        Observable<Group> observable = searchText != null ? groupProvider.searchGroup(searchText)
                : groupProvider.getGroup((GroupProvider.GroupType) getArguments().getSerializable(ARG_TYPE),
                getArguments().getString(ARG_USER), getArguments().getString(ARG_GROUP_ID));
        // Each result replaces the whole group and redraws the list.
        RxUtils.subscribe(getActivity(), observable, loaded -> {
            group = loaded;
            adapter.notifyDataSetChanged();
        });
    }


    private void open(GroupElement element) {
        String user = getArguments().getString(ARG_USER);
        boolean own = getArguments().getBoolean(ARG_OWN);
        switch (element.getType()) {
            case GROUP:
                // The user alias and the own flag are passed on to the nested group's screen.
                startActivity(GroupActivity.createIntent(getActivity(), user, element.getId(), element.getTitle(), own));
                break;
            case PHOTOSET:
            case GALLERY:
                // Galleries and sets share one screen, told apart only by the key type: GALLERY
                // gives GALLERY_ID, PHOTOSET gives SET_ID.
                PhotoSetProvider.PhotoSetType type = element.getType() == GroupElement.GroupElementType.GALLERY
                        ? PhotoSetProvider.PhotoSetType.GALLERY_ID : PhotoSetProvider.PhotoSetType.SET_ID;
                // The element's own user id comes first; when the element doesn't give one, this
                // group's user alias is used.
                startActivity(PhotoSetActivity.createIntent(getActivity(),
                        PhotoSetKey.create(type, element.getUserId() != null ? element.getUserId() : user, element.getId(), null, null),
                        element.getTitle()));
                break;
        }
    }

    private void confirmRemove(GroupElement element) {
        String user = getArguments().getString(ARG_USER);
        // Type and id are captured before the dialog opens, so the delete button acts on this
        // element even if group is reloaded meanwhile.
        GroupElement.GroupElementType type = element.getType();
        String id = element.getId();
        // The remove call follows the type: GROUP removes a group, GALLERY a gallery, any other a
        // photo set; success reloads the list.
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.remove_element, element.getTitle()))
                .setPositiveButton(R.string.delete, (dialog, which) -> RxUtils.subscribe(getActivity(), 
                        type == GroupElement.GroupElementType.GROUP ? groupProvider.removeGroup(user, id)
                                : type == GroupElement.GroupElementType.GALLERY ? groupProvider.removeGallery(user, id)
                                : groupProvider.removePhotoSet(user, id),
                        removed -> load()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.group, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // New elements go into the loaded group's id, so until a group loads the item falls
        // through to the default handling.
        if (item.getItemId() == R.id.action_create && group != null) {
            startActivityForResult(CreateActivity.createIntent(getActivity(), getArguments().getString(ARG_USER), group.getId()), REQUEST_CREATE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful create reloads; a cancelled one leaves the list as it is.
        if (requestCode == REQUEST_CREATE && resultCode == Activity.RESULT_OK) {
            load();
        }
    }

    private class ElementsAdapter extends ItemsAdapter {

        ElementsAdapter() {
            super(R.layout.item_group_element);
        }

        @Override
        public int getCount() {
            return group != null ? group.getItemCount() : 0;
        }

        @Override
        void bind(View view, int position) {
            GroupElement element = group.getItem(position);
            imageLoader.loadImage(element.getTitlePhotoUrl(), (ImageView) view.findViewById(R.id.title_photo));
            ((TextView) view.findViewById(R.id.title)).setText(element.getTitle());
            ((TextView) view.findViewById(R.id.item_count)).setText(TextUtils.formatItems(element.getItemCount()));
            // A null privacy flag counts as public, so the mark shows only for TRUE.
            view.findViewById(R.id.private_mark).setVisibility(Boolean.TRUE.equals(element.isPrivate()) ? View.VISIBLE : View.GONE);
            TextView lastUpdated = (TextView) view.findViewById(R.id.last_updated);
            // Uses the device's date format; a missing date clears the field.
            lastUpdated.setText(element.getLastUpdated() != null ? DateFormat.getDateFormat(getActivity()).format(element.getLastUpdated()) : null);
        }
    }
}
