/*
 * Hosts a PhotoSetFragment for the photo set named by a PhotoSetKey, with the title from the
 * intent as the activity title.
 */
package pl.draroza.photoviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.fragment.PhotoSetFragment;

public class PhotoSetActivity extends FragmentActivity {

    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_TITLE = "title";

    @Inject
    Provider provider;

    /**
     * The key is stored as a Serializable extra and cast back in onCreate, so both sides must
     * agree on PhotoSetKey.
     */
    public static Intent createIntent(Context context, PhotoSetKey key, String title) {
        return new Intent(context, PhotoSetActivity.class)
                .putExtra(EXTRA_KEY, key)
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Runs only on first creation, because the FragmentManager restores the fragment after
        // recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PhotoSetFragment.newInstance((PhotoSetKey) getIntent().getSerializableExtra(EXTRA_KEY)))
                    .commit();
        }
    }
}
