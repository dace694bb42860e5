package pl.draroza.photoviewer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import pl.draroza.photoviewer.DownloaderManager;
import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.activity.PhotoPagerActivity;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.utils.RxUtils;
import rx.Observable;

public class PhotoSetFragment extends Fragment {

    public static final String ARG_KEY = "key";
    private static final int REQUEST_PICK_IMAGES = 1;

    @Inject
    ImageLoader imageLoader;

    @Inject
    DownloaderManager downloaderManager;

    @Inject
    Provider provider;

    private final PhotosAdapter adapter = new PhotosAdapter();
    private final Set<Integer> selected = new LinkedHashSet<>();
    private PhotoSet photoSet;
    private int page = PhotoSetProvider.FIRST_PAGE;
    private volatile boolean loading;

    public static PhotoSetFragment newInstance(PhotoSetKey key) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_KEY, key);
        PhotoSetFragment fragment = new PhotoSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getActivity().getApplication()).getAppComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_photo_set, container, false);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (!selected.isEmpty()) {
                toggle(position);
            } else {
                startActivity(PhotoPagerActivity.createIntent(getActivity(), photoSet.getKey(), position));
            }
        });
        grid.setOnItemLongClickListener((parent, view, position, id) -> {
            toggle(position);
            return true;
        });
        page = PhotoSetProvider.FIRST_PAGE;
        load(provider.getPhotoSetProvider().getPhotoSet(true, (PhotoSetKey) getArguments().getSerializable(ARG_KEY)));
        return grid;
    }

    private void load(Observable<PhotoSet> observable) {
        loading = true;
        RxUtils.subscribe(getActivity(), observable.doOnTerminate(() -> loading = false), set -> {
            photoSet = set;
            clearSelection();
        });
    }

    private void toggle(int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.photo_set, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_download).setVisible(!selected.isEmpty());
        menu.findItem(R.id.action_delete).setVisible(!selected.isEmpty() && photoSet != null && provider.canDeleteFromPhotoSet(photoSet));
        menu.findItem(R.id.action_upload).setVisible(photoSet != null && provider.canUpload(photoSet));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_download:
                for (int position : selected) {
                    downloaderManager.download(photoSet.getItem(position));
                }
                clearSelection();
                return true;
            case R.id.action_delete:
                List<String> photoIds = new ArrayList<>();
                for (int position : selected) {
                    photoIds.add(photoSet.getItem(position).getId());
                }
                load(provider.getPhotoSetProvider().removePhotosFromPhotoSet(photoSet, photoIds));
                return true;
            case R.id.action_upload:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_PICK_IMAGES);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearSelection() {
        selected.clear();
        refresh();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGES || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        RxUtils.subscribe(getActivity(), provider.getUploadProvider().addFileToUpload(photoSet.getId(), uris.toArray(new Uri[0])),
                result -> Toast.makeText(getActivity(), R.string.upload_started, Toast.LENGTH_SHORT).show());
    }

    private class PhotosAdapter extends ItemsAdapter {

        PhotosAdapter() {
            super(R.layout.item_photo);
        }

        @Override
        public int getCount() {
            return photoSet != null ? photoSet.getItemCount() : 0;
        }

        @Override
        void bind(View view, int position) {
            imageLoader.loadImage(photoSet.getItem(position).getUrl(), (ImageView) view);
            view.setContentDescription(photoSet.getItem(position).getTitle());
            view.setActivated(selected.contains(position));
            if (position == getCount() - 1 && !loading && photoSet.getItemCount() < photoSet.getTotalItemCount()) {
                load(provider.getPhotoSetProvider().loadMore(photoSet, page + 1).doOnNext(set -> page++));
            }
        }
    }
}
