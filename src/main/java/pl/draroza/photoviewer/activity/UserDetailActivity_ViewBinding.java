/*
 * Binds a UserDetailActivity to its layout. The constructor looks up each required view by id,
 * casts it to the declared type, stores it in the activity's fields, and attaches click handlers
 * to three views that call the activity's methods. Those three clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. unbind may run once
 * after construction: it clears every activity field and every listener this object set, and a
 * second call throws.
 */
package pl.draroza.photoviewer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.draroza.photoviewer.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private UserDetailActivity target;

    /**
     * Kept separately from target.follow so the listener can still be removed after unbind has
     * nulled the activity's field.
     */
    private View viewFollow;

    private View viewNumFollowersLayout;

    private View viewNumFollowingLayout;

    @UiThread
    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        // The one-argument form searches the whole window's decor view, so the activity's content
        // view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field description when the id is absent or
        // the view has another type. A layout change that drops or retypes any of these views
        // therefore fails as soon as binding runs.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
        // A view that also gets a handler is fetched untyped first, so the same reference can be
        // cast for the field and kept for later listener removal.
        view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onFollowClick'");
        target.follow = Utils.castView(view, R.id.follow, "field 'follow'", Button.class);
        viewFollow = view;
        // The debouncing listener suppresses a rapid repeat click, so a double tap calls
        // onFollowClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFollowClick();
            }
        });
        // Layout containers are stored as plain View with no type check, so any view type with
        // this id is accepted.
        target.userDetailsLayout = Utils.findRequiredView(source, R.id.user_details_layout, "field 'userDetailsLayout'");
        target.theUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'theUsername'", TextView.class);
        target.userDescription = Utils.findRequiredViewAsType(source, R.id.user_description, "field 'userDescription'", TextView.class);
        target.numPhotosLayout = Utils.findRequiredView(source, R.id.num_photos_layout, "field 'numPhotosLayout'");
        target.numPhotos = Utils.findRequiredViewAsType(source, R.id.num_photos, "field 'numPhotos'", TextView.class);
        target.numViewsLayout = Utils.findRequiredView(source, R.id.num_views_layout, "field 'numViewsLayout'");
        target.numViews = Utils.findRequiredViewAsType(source, R.id.num_views, "field 'numViews'", TextView.class);
        // The whole followers container receives the click, not only the number text inside it.
        view = Utils.findRequiredView(source, R.id.num_followers_layout, "field 'numFollowersLayout' and method 'onFollowersClick'");
        target.numFollowersLayout = view;
        viewNumFollowersLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFollowersClick();
            }
        });
        target.numFollowers = Utils.findRequiredViewAsType(source, R.id.num_followers, "field 'numFollowers'", TextView.class);
        view = Utils.findRequiredView(source, R.id.num_following_layout, "field 'numFollowingLayout' and method 'onFollowingClick'");
        target.numFollowingLayout = view;
        viewNumFollowingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFollowingClick();
            }
        });
        target.numFollowing = Utils.findRequiredViewAsType(source, R.id.num_following, "field 'numFollowing'", TextView.class);
        target.locationLayout = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout'");
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.socialWeb = Utils.findRequiredViewAsType(source, R.id.social_web, "field 'socialWeb'", ImageView.class);
        target.socialFacebook = Utils.findRequiredViewAsType(source, R.id.social_facebook, "field 'socialFacebook'", ImageView.class);
        target.socialTwitter = Utils.findRequiredViewAsType(source, R.id.social_twitter, "field 'socialTwitter'", ImageView.class);
        target.socialInstagram = Utils.findRequiredViewAsType(source, R.id.social_instagram, "field 'socialInstagram'", ImageView.class);
        target.socialMail = Utils.findRequiredViewAsType(source, R.id.social_mail, "field 'socialMail'", ImageView.class);
        target.socialPinterest = Utils.findRequiredViewAsType(source, R.id.social_pinterest, "field 'socialPinterest'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity target = this.target;
        // target is read into a local and nulled before the fields are cleared, so any later call
        // hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any code in the activity that reads these fields gets null instead of
        // a view.
        target.toolbar = null;
        target.toolbarLayout = null;
        target.tabs = null;
        target.mainPager = null;
        target.photo = null;
        target.background = null;
        target.follow = null;
        target.userDetailsLayout = null;
        target.theUsername = null;
        target.userDescription = null;
        target.numPhotosLayout = null;
        target.numPhotos = null;
        target.numViewsLayout = null;
        target.numViews = null;
        target.numFollowersLayout = null;
        target.numFollowers = null;
        target.numFollowingLayout = null;
        target.numFollowing = null;
        target.locationLayout = null;
        target.location = null;
        target.socialWeb = null;
        target.socialFacebook = null;
        target.socialTwitter = null;
        target.socialInstagram = null;
        target.socialMail = null;
        target.socialPinterest = null;

        // Listeners are detached through the saved views because the activity's matching fields
        // were already nulled above. Without this step, the views would keep calling into the
        // activity after unbind.
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewNumFollowersLayout.setOnClickListener(null);
        viewNumFollowersLayout = null;
        viewNumFollowingLayout.setOnClickListener(null);
        viewNumFollowingLayout = null;
    }
}
