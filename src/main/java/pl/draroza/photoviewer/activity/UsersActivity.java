/*
 * Hosts a UsersFragment for one followers or friends set, with the set key and screen title
 * carried in the launching intent. The activity gets its Provider by injection in onCreate and
 * hands it to its fragments through ProviderHost.
 */
package pl.draroza.photoviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.fragment.ProviderHost;
import pl.draroza.photoviewer.fragment.UsersFragment;

public class UsersActivity extends FragmentActivity implements ProviderHost {

    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_TITLE = "title";

    @Inject
    Provider provider;

    /**
     * The key travels as a Serializable extra and is read back with getSerializableExtra in
     * onCreate.
     */
    public static Intent createIntent(Context context, UserSetKey key, String title) {
        return new Intent(context, UsersActivity.class)
                .putExtra(EXTRA_KEY, key)
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // The fragment is added only on a first start; after re-creation the fragment manager
        // restores the existing one, and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, UsersFragment.newInstance((UserSetKey) getIntent().getSerializableExtra(EXTRA_KEY)))
                    .commit();
        }
    }

    @Override
    public Provider getProvider() {
        return provider;
    }
}
