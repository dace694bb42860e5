/*
 * Hosts a PhotoPagerFragment that pages through the photo set named by a PhotoSetKey, starting at
 * the given position. Both values travel as intent extras from createIntent.
 */
package pl.draroza.photoviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.fragment.PhotoPagerFragment;

public class PhotoPagerActivity extends FragmentActivity {

    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_POSITION = "position";

    @Inject
    ImageLoader imageLoader;

    @Inject
    Provider provider;

    /**
     * The key is stored as a Serializable extra and cast back in onCreate, so PhotoSetKey must
     * stay Serializable.
     */
    public static Intent createIntent(Context context, PhotoSetKey key, int position) {
        return new Intent(context, PhotoPagerActivity.class)
                .putExtra(EXTRA_KEY, key)
                .putExtra(EXTRA_POSITION, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        // Added only once, because a restored fragment keeps its own state. The position extra
        // defaults to 0 when it is missing.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PhotoPagerFragment.newInstance(
                            (PhotoSetKey) getIntent().getSerializableExtra(EXTRA_KEY), getIntent().getIntExtra(EXTRA_POSITION, 0)))
                    .commit();
        }
    }
}
