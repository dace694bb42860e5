/*
 * Profile screen for one user. onCreate binds the views and then loads the user by id and name.
 * Once the user is loaded, showUser fills the header, counts and contact icons, and showTabs adds
 * tabs for the provider's user detail view types. The follow button asks the provider to flip the
 * follow state and redraws from the returned user. The follower and following counts open
 * UsersActivity lists.
 */
package pl.draroza.photoviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.Map;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.fragment.GroupFragment;
import pl.draroza.photoviewer.fragment.PhotoSetFragment;
import pl.draroza.photoviewer.fragment.ProviderHost;
import pl.draroza.photoviewer.fragment.TabsAdapter;
import pl.draroza.photoviewer.utils.RxUtils;

public class UserDetailActivity extends FragmentActivity implements ProviderHost {

    private static final String EXTRA_USER_ID = "user_id";
    private static final String EXTRA_USER_NAME = "user_name";

    @Inject
    ImageLoader imageLoader;

    @Inject
    Provider provider;

    /**
     * Views bound by ButterKnife.bind in onCreate, and null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.main_pager)
    ViewPager mainPager;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.follow)
    Button follow;
    @BindView(R.id.user_details_layout)
    View userDetailsLayout;
    @BindView(R.id.username)
    TextView theUsername;
    @BindView(R.id.user_description)
    TextView userDescription;
    @BindView(R.id.num_photos_layout)
    View numPhotosLayout;
    @BindView(R.id.num_photos)
    TextView numPhotos;
    @BindView(R.id.num_views_layout)
    View numViewsLayout;
    @BindView(R.id.num_views)
    TextView numViews;
    @BindView(R.id.num_followers_layout)
    View numFollowersLayout;
    @BindView(R.id.num_followers)
    TextView numFollowers;
    @BindView(R.id.num_following_layout)
    View numFollowingLayout;
    @BindView(R.id.num_following)
    TextView numFollowing;
    @BindView(R.id.location_layout)
    View locationLayout;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.social_web)
    ImageView socialWeb;
    @BindView(R.id.social_facebook)
    ImageView socialFacebook;
    @BindView(R.id.social_twitter)
    ImageView socialTwitter;
    @BindView(R.id.social_instagram)
    ImageView socialInstagram;
    @BindView(R.id.social_mail)
    ImageView socialMail;
    @BindView(R.id.social_pinterest)
    ImageView socialPinterest;

    /**
     * Set only by showUser. showTabs and the click handlers read its id, so they depend on a load
     * having finished.
     */
    private User user;

    public static Intent createIntent(Context context, String userId, String userName) {
        return new Intent(context, UserDetailActivity.class)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_USER_NAME, userName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_user_detail);
        // Must come after setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        // toolbar is the framework android.widget.Toolbar, so setActionBar is used rather than the
        // support variant.
        setActionBar(toolbar);
        RxUtils.subscribe(this, provider.getUsersProvider().getUser(true,
                getIntent().getStringExtra(EXTRA_USER_ID), getIntent().getStringExtra(EXTRA_USER_NAME), null), loaded -> {
            showUser(loaded);
            // Tabs wait for the user, because their keys need its id and name.
            showTabs();
        });
    }

    /**
     * Also used as the follow callback, so the whole header is redrawn from the user the provider
     * returns.
     */
    private void showUser(User loaded) {
        user = loaded;
        imageLoader.loadImage(user.getPhotoUrl(), photo);
        imageLoader.loadImage(user.getCoverPhotoUrl(), background);
        toolbarLayout.setTitle(user.getDisplayName());
        theUsername.setText(user.getName());
        // The description view acts as both text and container, so an empty description hides it
        // completely.
        show(userDescription, userDescription, user.getDescription());
        // Counts go through toString, so a count of 0 shows as "0", while a null count hides its
        // layout.
        show(numPhotos, numPhotosLayout, user.getNumPhotos());
        show(numViews, numViewsLayout, user.getNumViews());
        show(numFollowers, numFollowersLayout, user.getNumFollowers());
        show(numFollowing, numFollowingLayout, user.getNumFollowing());
        show(location, locationLayout, user.getLocation());
        Map<User.SocialNetwork, String> contacts = user.getContacts();
        showContact(socialWeb, contacts, User.SocialNetwork.WEBSITE);
        showContact(socialFacebook, contacts, User.SocialNetwork.FACEBOOK);
        showContact(socialTwitter, contacts, User.SocialNetwork.TWITTER);
        showContact(socialInstagram, contacts, User.SocialNetwork.INSTAGRAM);
        showContact(socialMail, contacts, User.SocialNetwork.MAIL);
        showContact(socialPinterest, contacts, User.SocialNetwork.PINTEREST);
        // Shown only when the provider reports that this user can be followed.
        follow.setVisibility(provider.canFollow(user) ? View.VISIBLE : View.GONE);
        // isFollowed may return null, which is treated like false and labels the button follow.
        follow.setText(Boolean.TRUE.equals(user.isFollowed()) ? R.string.unfollow : R.string.follow);
    }

    /**
     * Hides layout when value is null or prints as an empty string. The text view still receives
     * the value's string, or null.
     */
    private void show(TextView text, View layout, Object value) {
        layout.setVisibility(value != null && !value.toString().isEmpty() ? View.VISIBLE : View.GONE);
        text.setText(value != null ? value.toString() : null);
    }

    private void showContact(ImageView icon, Map<User.SocialNetwork, String> contacts, User.SocialNetwork network) {
        // A missing contacts map and a missing network entry both give null, which hides the icon.
        String link = contacts != null ? contacts.get(network) : null;
        icon.setVisibility(link != null ? View.VISIBLE : View.GONE);
        // The listener is set even on a hidden icon. A GONE view receives no clicks, so a null
        // link is never parsed.
        icon.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
    }

    /**
     * Adds one tab per view type the provider lists, in the provider's order. Unmatched types add
     * nothing.
     */
    private void showTabs() {
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        for (Provider.UserDetailsViewType type : provider.getUserDetailsViewTypes()) {
            switch (type) {
                case POPULAR_PHOTOS:
                    // Popular photos are keyed by the user id, with the user name in the last
                    // position.
                    adapter.add(getString(R.string.popular_photos), PhotoSetFragment.newInstance(PhotoSetKey.create(
                            PhotoSetProvider.PhotoSetType.USER_POPULAR, user.getId(), null, null, user.getName())));
                    break;
                case POPULAR_SETS:
                    // Both group tabs pass the user id as owner and no parent group id.
                    adapter.add(getString(R.string.popular_sets), GroupFragment.newInstance(GroupProvider.GroupType.USER_POPULAR, user.getId(), null, false));
                    break;
                case SETS:
                    adapter.add(getString(R.string.sets), GroupFragment.newInstance(GroupProvider.GroupType.USER_SETS, user.getId(), null, false));
                    break;
            }
        }
        // setupWithViewPager then builds the tabs from the adapter's titles.
        mainPager.setAdapter(adapter);
        tabs.setupWithViewPager(mainPager);
    }

    @OnClick(R.id.follow)
    void onFollowClick() {
        // Requests the opposite of the current state. Null or false means follow, and true means
        // unfollow; for example, when isFollowed() is true, false is sent.
        RxUtils.subscribe(this, provider.getUsersProvider().followUser(user.getId(), !Boolean.TRUE.equals(user.isFollowed())), this::showUser);
    }

    @OnClick(R.id.num_followers_layout)
    void onFollowersClick() {
        // Followers use the FOLLOWERS set, while the following list below uses FRIENDS. Both are
        // keyed by the user id.
        startActivity(UsersActivity.createIntent(this, UserSetKey.create(UserSetKey.UserSetType.FOLLOWERS, user.getId()), getString(R.string.followers)));
    }

    @OnClick(R.id.num_following_layout)
    void onFollowingClick() {
        startActivity(UsersActivity.createIntent(this, UserSetKey.create(UserSetKey.UserSetType.FRIENDS, user.getId()), getString(R.string.following)));
    }

    @Override
    public Provider getProvider() {
        return provider;
    }
}
