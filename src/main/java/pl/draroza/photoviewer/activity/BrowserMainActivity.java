package pl.draroza.photoviewer.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Date;

import javax.inject.Inject;

import pl.draroza.photoviewer.Config;
import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.fragment.GroupFragment;
import pl.draroza.photoviewer.fragment.PhotoSetFragment;
import pl.draroza.photoviewer.fragment.ProviderHost;
import pl.draroza.photoviewer.fragment.TabsAdapter;

public class BrowserMainActivity extends FragmentActivity implements ProviderHost {

    @Inject
    Provider provider;

    @Inject
    ProviderFactory providerFactory;

    @Inject
    Config config;

    @Inject
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setTitle(provider.getName());
        setContentView(R.layout.activity_tabs);

        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        for (Provider.BrowserViewType type : provider.getBrowserViewTypes()) {
            switch (type) {
                case POPULAR_PHOTOS:
                    adapter.add(getString(R.string.popular_photos), photos(PhotoSetProvider.PhotoSetType.POPULAR));
                    break;
                case RECENT_PHOTOS:
                    adapter.add(getString(R.string.recent_photos), photos(PhotoSetProvider.PhotoSetType.RECENT));
                    break;
                case POPULAR_SETS:
                    adapter.add(getString(R.string.popular_sets), GroupFragment.newInstance(GroupProvider.GroupType.POPULAR, null, null, false));
                    break;
                case RECENT_SETS:
                    adapter.add(getString(R.string.recent_sets), GroupFragment.newInstance(GroupProvider.GroupType.RECENT, null, null, false));
                    break;
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        askForRating();
    }

    private PhotoSetFragment photos(PhotoSetProvider.PhotoSetType type) {
        return PhotoSetFragment.newInstance(PhotoSetKey.create(type, null, null, null, null));
    }

    private void askForRating() {
        if (config.getIsAppRated()) {
            return;
        }
        Date lastAsked = config.getLastAskRatingDate();
        if (lastAsked == null) {
            config.setLastAskRatingDate(new Date());
        } else if (System.currentTimeMillis() - lastAsked.getTime() >= config.getAskRatingInterval()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate, (dialog, which) -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            config.setAppRated(true);
                        } catch (ActivityNotFoundException e) {
                            // no store app to rate in: asked again after the interval
                            config.setLastAskRatingDate(new Date());
                        }
                    })
                    .setNegativeButton(R.string.later, (dialog, which) -> config.setLastAskRatingDate(new Date()))
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.action_account:
                startActivity(new Intent(this, UserMainActivity.class));
                return true;
            case R.id.action_switch:
                ProviderFactory.ProviderType[] types = ProviderFactory.ProviderType.values();
                String[] names = new String[types.length];
                for (int i = 0; i < types.length; i++) {
                    names[i] = providerFactory.getProvider(types[i]).getName();
                }
                new AlertDialog.Builder(this)
                        .setTitle(R.string.switch_service)
                        .setItems(names, (dialog, which) -> {
                            config.setCurrentProviderType(types[which]);
                            startActivity(new Intent(this, BrowserMainActivity.class));
                            finish();
                        })
                        .show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Provider getProvider() {
        return provider;
    }
}
