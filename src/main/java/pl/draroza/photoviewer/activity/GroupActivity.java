/*
 * Shows the sets inside one group as a GroupFragment of type USER_SETS. It uses the user alias,
 * group id and own flag from createIntent, and shows the group title as the activity title. The
 * injected Provider is handed out through ProviderHost.
 */
package pl.draroza.photoviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.fragment.GroupFragment;
import pl.draroza.photoviewer.fragment.ProviderHost;

public class GroupActivity extends FragmentActivity implements ProviderHost {

    private static final String EXTRA_USER = "user";
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_OWN = "own";

    /**
     * Assigned by the component's inject call in onCreate.
     */
    @Inject
    Provider provider;

    /**
     * The own flag is passed on to the fragment. onCreate reads it with false as the default, so
     * an intent without it counts as not owned.
     */
    public static Intent createIntent(Context context, String userAlias, String groupId, String title, boolean own) {
        return new Intent(context, GroupActivity.class)
                .putExtra(EXTRA_USER, userAlias)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_OWN, own);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Skipped on recreation, because the FragmentManager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, GroupFragment.newInstance(GroupProvider.GroupType.USER_SETS,
                            getIntent().getStringExtra(EXTRA_USER), getIntent().getStringExtra(EXTRA_GROUP_ID),
                            getIntent().getBooleanExtra(EXTRA_OWN, false)))
                    .commit();
        }
    }

    @Override
    public Provider getProvider() {
        return provider;
    }
}
