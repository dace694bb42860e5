/*
 * Hosts a CommentsFragment for the comment pool id carried by the intent from createIntent, and
 * hands out the injected Provider through ProviderHost.
 */
package pl.draroza.photoviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.fragment.CommentsFragment;
import pl.draroza.photoviewer.fragment.ProviderHost;

public class CommentsActivity extends FragmentActivity implements ProviderHost {

    /**
     * Set by the component's inject call in onCreate and null before that.
     */
    @Inject
    Provider provider;

    private static final String EXTRA_COMMENT_POOL_ID = "comment_pool_id";

    /**
     * Packs the pool id under the extra that onCreate reads back.
     */
    public static Intent createIntent(Context context, String commentPoolId) {
        return new Intent(context, CommentsActivity.class)
                .putExtra(EXTRA_COMMENT_POOL_ID, commentPoolId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setTitle(R.string.comments);
        // Runs only on first creation. After recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, CommentsFragment.newInstance(getIntent().getStringExtra(EXTRA_COMMENT_POOL_ID)))
                    .commit();
        }
    }

    @Override
    public Provider getProvider() {
        return provider;
    }
}
