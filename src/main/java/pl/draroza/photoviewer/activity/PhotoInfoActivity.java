/*
 * Shows details of one photo: its EXIF tags in a two-line list, plus its creation date and
 * location when present. The photo is fetched on the IO scheduler and delivered on the main
 * thread. The subscription is kept so that onDestroy can cancel it and a late result never reaches
 * a destroyed activity.
 */
package pl.draroza.photoviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.model.Photo;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoInfoActivity extends FragmentActivity {

    @Inject
    Provider provider;

    private static final String EXTRA_PHOTO_ID = "photo_id";
    /**
     * Map keys that tie each row's tag name and value to text1 and text2 of the list item layout.
     */
    private static final String NAME = "name";
    private static final String VALUE = "value";

    private Subscription subscription;

    public static Intent createIntent(Context context, String photoId) {
        return new Intent(context, PhotoInfoActivity.class)
                .putExtra(EXTRA_PHOTO_ID, photoId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_photo_info);
        // A load error only shows a toast, and the title and list are left unset.
        subscription = provider.getPhotoSetProvider().getPhoto(false, getIntent().getStringExtra(EXTRA_PHOTO_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPhoto, error -> Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDestroy() {
        // onCreate always assigns subscription, so it is non-null here.
        subscription.unsubscribe();
        super.onDestroy();
    }

    private void showPhoto(Photo photo) {
        setTitle(photo.getTitle());
        // Each EXIF pair becomes one row map. For example, the pair ("ISO", "100") gives
        // {name=ISO, value=100}.
        List<Map<String, String>> rows = new ArrayList<>();
        for (Pair<String, String> tag : photo.getExifTags()) {
            Map<String, String> row = new HashMap<>();
            row.put(NAME, tag.first);
            row.put(VALUE, tag.second);
            rows.add(row);
        }
        ((ListView) findViewById(R.id.exif)).setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{NAME, VALUE}, new int[]{android.R.id.text1, android.R.id.text2}));
        // A null date passes null to show, which hides the date view.
        show(R.id.date, photo.getDateCreated() != null ? DateFormat.getDateFormat(this).format(photo.getDateCreated()) : null);
        Photo.Location location = photo.getLocation();
        // Latitude and longitude fill location_format, and a missing location hides the view.
        show(R.id.location, location != null ? getString(R.string.location_format, location.getLatitude(), location.getLongitude()) : null);
    }

    /**
     * Null text hides the view with GONE so it takes no space. An empty string still leaves the
     * view visible.
     */
    private void show(int viewId, String text) {
        TextView view = (TextView) findViewById(viewId);
        view.setText(text);
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
