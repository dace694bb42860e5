/*
 * Search screen. Pressing search turns the trimmed query into tabs, one for each search view type
 * the provider supports. Photos are shown by a PhotoSetFragment keyed by the query, and sets by a
 * GroupFragment search. The provider is handed out through ProviderHost.
 */
package pl.draroza.photoviewer.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import javax.inject.Inject;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.fragment.GroupFragment;
import pl.draroza.photoviewer.fragment.PhotoSetFragment;
import pl.draroza.photoviewer.fragment.ProviderHost;
import pl.draroza.photoviewer.fragment.TabsAdapter;
import pl.draroza.photoviewer.utils.TextUtils;

public class SearchActivity extends FragmentActivity implements ProviderHost {

    @Inject
    ImageLoader imageLoader;

    @Inject
    Provider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_search);
        findViewById(R.id.search).setOnClickListener(v -> search());
    }

    private void search() {
        String text = ((EditText) findViewById(R.id.query)).getText().toString().trim();
        // A blank query does nothing and leaves any earlier results in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Each search builds a fresh adapter, which replaces the previous tabs once it is set on
        // the pager.
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        for (Provider.SearchViewType type : provider.getSearchViewTypes()) {
            // Types other than PHOTOS and SETS add no tab.
            switch (type) {
                case PHOTOS:
                    // The query text goes in the fourth position of the SEARCH key, and the other
                    // fields stay null.
                    adapter.add(getString(R.string.photos), PhotoSetFragment.newInstance(
                            PhotoSetKey.create(PhotoSetProvider.PhotoSetType.SEARCH, null, null, text, null)));
                    break;
                case SETS:
                    adapter.add(getString(R.string.sets), GroupFragment.newSearchInstance(text));
                    break;
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
        // setupWithViewPager then builds one tab per adapter page, titled with the names added
        // above.
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    @Override
    public Provider getProvider() {
        return provider;
    }
}
