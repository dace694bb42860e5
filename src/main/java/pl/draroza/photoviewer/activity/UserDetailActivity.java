package pl.draroza.photoviewer.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.Provider;

public class UserDetailActivity extends FragmentActivity {

    @Inject
    ImageLoader imageLoader;

    @Inject
    Provider provider;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        setActionBar(toolbar);
    }

    @OnClick(R.id.follow)
    void onFollowClick() {
    }

    @OnClick(R.id.num_followers_layout)
    void onFollowersClick() {
    }

    @OnClick(R.id.num_following_layout)
    void onFollowingClick() {
    }
}
