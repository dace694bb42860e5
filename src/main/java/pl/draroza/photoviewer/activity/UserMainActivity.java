package pl.draroza.photoviewer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.fragment.GroupFragment;
import pl.draroza.photoviewer.fragment.ProviderHost;
import pl.draroza.photoviewer.fragment.TabsAdapter;
import pl.draroza.photoviewer.utils.RxUtils;

public class UserMainActivity extends FragmentActivity implements ProviderHost {

    @Inject
    Provider provider;

    @Inject
    ProviderFactory providerFactory;

    @Inject
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        if (!provider.getAuthProvider().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_user_main);
        RxUtils.subscribe(this, provider.getUsersProvider().getMyUser(false), this::showUser);
    }

    private void showUser(User user) {
        imageLoader.loadImage(user.getPhotoUrl(), (ImageView) findViewById(R.id.photo));
        ((TextView) findViewById(R.id.username)).setText(user.getDisplayName());
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        for (Provider.UserMainViewType type : provider.getUserMainViewTypes()) {
            if (type == Provider.UserMainViewType.ROOT_GROUP) {
                adapter.add(getString(R.string.sets), GroupFragment.newInstance(GroupProvider.GroupType.USER_SETS,
                        user.getId(), user.getRootGroupId(), true));
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            provider.getAuthProvider().logOut();
            startActivity(new Intent(this, BrowserMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Provider getProvider() {
        return provider;
    }
}
