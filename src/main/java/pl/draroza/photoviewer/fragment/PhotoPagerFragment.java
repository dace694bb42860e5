/*
 * Shows one photo set as a swipeable pager, one photo per page with its owner, counts, title,
 * description, rating and tags, plus an options menu that favorites or downloads the photo on the
 * current page. newInstance stores the set key and start position as arguments. onCreate injects
 * the image loader, downloader and provider and turns on the options menu. onCreateView requests
 * the set and, when it arrives, keeps it in photoSet, installs the adapter and jumps to the start
 * position. The menu reads the current photo from photoSet each time it is rebuilt, and every page
 * change and favorite change forces that rebuild.
 */
package pl.draroza.photoviewer.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.hootsuite.nachos.NachoTextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import pl.draroza.photoviewer.DownloaderManager;
import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.activity.CommentsActivity;
import pl.draroza.photoviewer.activity.PhotoInfoActivity;
import pl.draroza.photoviewer.activity.UserDetailActivity;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.utils.RxUtils;

public class PhotoPagerFragment extends Fragment {

    @Inject
    ImageLoader imageLoader;

    @Inject
    DownloaderManager downloaderManager;

    @Inject
    Provider provider;

    /**
     * These argument keys are shared by newInstance and the reads in onCreateView, and the key
     * object must be Serializable to go into the Bundle.
     */
    private static final String ARG_KEY = "key";
    private static final String ARG_POSITION = "position";

    private ViewPager pager;
    /**
     * This stays null until the set request delivers, and it is the same object the adapter shows,
     * so changes made through setItem appear on the pages.
     */
    private PhotoSet photoSet;

    public static PhotoPagerFragment newInstance(PhotoSetKey key, int position) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_KEY, key);
        args.putInt(ARG_POSITION, position);
        PhotoPagerFragment fragment = new PhotoPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Without this the host never calls onCreateOptionsMenu or onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = (ViewPager) inflater.inflate(R.layout.fragment_photo_pager, container, false);
        // Rebuilding the menu on each page change makes the favorite title and visibility follow
        // the photo now on screen.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getActivity().invalidateOptionsMenu();
            }
        });
        // The whole set is requested with the key from the arguments. setCurrentItem has to come
        // after setAdapter, because a pager without an adapter has no page to move to. The menu is
        // invalidated because getCurrentPhoto stops returning null.
        RxUtils.subscribe(getActivity(), provider.getPhotoSetProvider().getPhotoSet(false, (PhotoSetKey) getArguments().getSerializable(ARG_KEY)), set -> {
            photoSet = set;
            pager.setAdapter(new PhotoPagerAdapter(set));
            pager.setCurrentItem(getArguments().getInt(ARG_POSITION));
            getActivity().invalidateOptionsMenu();
        });
        return pager;
    }


    /**
     * Returns null while the set is not loaded or holds no items, and otherwise the item at the
     * pager's current index.
     */
    private Photo getCurrentPhoto() {
        return photoSet != null && photoSet.getItemCount() > 0 ? photoSet.getItem(pager.getCurrentItem()) : null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.photo_pager, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Photo photo = getCurrentPhoto();
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // Favorite is offered only for a shown photo the provider allows. Its title reads
        // unfavorite only when isFavorite is exactly TRUE, so a null answer counts as not
        // favorite.
        favorite.setVisible(photo != null && provider.canFavorite(photo));
        favorite.setTitle(photo != null && Boolean.TRUE.equals(photo.isFavorite()) ? R.string.unfavorite : R.string.favorite);
        menu.findItem(R.id.action_download).setVisible(photo != null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Photo photo = getCurrentPhoto();
        // With no photo on screen, even the favorite and download ids fall through to the default
        // handling and return its result.
        if (photo == null) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // The index is captured now so the answer replaces the photo that was tapped, even
                // if the user swipes to another page before it arrives.
                int position = pager.getCurrentItem();
                // TRUE removes the favorite, while FALSE or null adds it.
                RxUtils.subscribe(getActivity(), Boolean.TRUE.equals(photo.isFavorite())
                        ? provider.getPhotoSetProvider().removePhotoFromFavorites(photo)
                        : provider.getPhotoSetProvider().addPhotoToFavorites(photo), changed -> {
                    photoSet.setItem(position, changed);
                    // Because getItemPosition answers POSITION_NONE, this makes the pager drop and
                    // rebuild its pages, so the changed photo is bound again.
                    pager.getAdapter().notifyDataSetChanged();
                    getActivity().invalidateOptionsMenu();
                });
                return true;
            case R.id.action_download:
                downloaderManager.download(photo);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private final PhotoSet photoSet;

        PhotoPagerAdapter(PhotoSet photoSet) {
            this.photoSet = photoSet;
        }

        @Override
        public int getCount() {
            return photoSet.getItemCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page is a fresh inflation, bound once and added to the container. The view
            // itself is the key object, which isViewFromObject compares by identity and
            // destroyItem removes.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_pager, container, false);
            new PhotoItem(view).bind(photoSet.getItem(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every page as gone forces a full rebuild on notifyDataSetChanged, and
            // without it already built pages would keep showing the old data.
            return POSITION_NONE;
        }

        class PhotoItem {
            @BindView(R.id.bottom_layout)
            View bottomLayout;
            @BindView(R.id.photo)
            PhotoView photo;
            @BindView(R.id.play)
            View play;
            @BindView(R.id.user_photo)
            ImageView userPhoto;
            @BindView(R.id.user_name)
            TextView username;
            @BindView(R.id.num_views)
            TextView numViews;
            @BindView(R.id.num_favorites)
            TextView numFavorites;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.description)
            TextView description;
            @BindView(R.id.tags)
            NachoTextView tags;
            @BindView(R.id.num_views_icon)
            View numViewsIcon;
            @BindView(R.id.num_favorites_icon)
            ImageView numFavoritesIcon;
            @BindView(R.id.num_comments_layout)
            View numCommentsLayout;
            @BindView(R.id.num_comments)
            TextView numComments;
            @BindView(R.id.rating)
            RatingBar rating;

            /**
             * This is kept so the play and description click handlers, which run after bind, know
             * which photo they belong to.
             */
            private String photoId;

            PhotoItem(View view) {
                ButterKnife.bind(this, view);
            }

            void bind(Photo item) {
                photoId = item.getId();
                String commentPoolId = item.getCommentPoolId();
                imageLoader.loadImage(item.getUrl(), photo);
                play.setVisibility(item.getType() == Photo.Type.VIDEO ? View.VISIBLE : View.GONE);
                // The video URL is fetched only when play is tapped, then opened with an
                // ACTION_VIEW intent so any app that handles the URL can play it.
                play.setOnClickListener(v -> RxUtils.subscribe(getActivity(), provider.getPhotoSetProvider().getVideoUrl(photoId),
                        url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))));
                show(numViews, numViewsIcon, item.getNumViews());
                show(numFavorites, numFavoritesIcon, item.getNumFavorites());
                show(numComments, numCommentsLayout, item.getNumComments());
                // This overrides the visibility show just gave the comments layout. The layout
                // appears whenever a comments provider exists, even when the count text inside it
                // stays hidden because the count is null.
                numCommentsLayout.setVisibility(provider.getCommentsProvider() != null ? View.VISIBLE : View.GONE);
                // The comment pool id is captured at bind time, so the click opens the comments of
                // the photo this page was bound to.
                numCommentsLayout.setOnClickListener(v -> startActivity(CommentsActivity.createIntent(getActivity(), commentPoolId)));
                // Title and description have no separate container, so the text view is passed as
                // its own layout.
                show(title, title, item.getTitle());
                show(description, description, item.getDescription());
                rating.setVisibility(item.getRating() != null ? View.VISIBLE : View.GONE);
                if (item.getRating() != null) {
                    // With a maximum, the rating is scaled to the bar's stars: 80 of 100 on a
                    // 5-star bar gives 80 * 5 / 100 = 4.0. Without a maximum, the raw value is
                    // shown as stars.
                    rating.setRating(item.getMaxRating() != null ? item.getRating() * rating.getNumStars() / item.getMaxRating() : item.getRating());
                }
                // Tags show only when the list is non-null and non-empty, and an empty list is
                // still written into the field while it is hidden.
                tags.setVisibility(item.getTags() != null && !item.getTags().isEmpty() ? View.VISIBLE : View.GONE);
                if (item.getTags() != null) {
                    tags.setText(item.getTags());
                }
                // The owner arrives separately, and the avatar, name and both click handlers are
                // filled in only when it does, so until then they stay as inflated.
                RxUtils.subscribe(getActivity(), provider.getUsersProvider().getPhotoOwner(false, item), user -> {
                    imageLoader.loadImage(user.getPhotoUrl(), userPhoto);
                    username.setText(user.getDisplayName());
                    View.OnClickListener openUser = v -> startActivity(UserDetailActivity.createIntent(getActivity(), user.getId(), user.getName()));
                    username.setOnClickListener(openUser);
                    userPhoto.setOnClickListener(openUser);
                });
            }

            private void show(TextView text, View layout, Object value) {
                // A value is visible only when it is non-null and its text is non-empty. A count
                // of 0 shows as "0", while null or an empty string hides both views and clears the
                // text.
                int visibility = value != null && !TextUtils.isEmpty(value.toString()) ? View.VISIBLE : View.GONE;
                layout.setVisibility(visibility);
                text.setVisibility(visibility);
                text.setText(value != null ? value.toString() : null);
            }

            /**
             * The whole description area, not only its text, opens the photo's info screen.
             */
            @OnClick(R.id.description_layout)
            void onDescriptionClick() {
                startActivity(PhotoInfoActivity.createIntent(getActivity(), photoId));
            }
        }
    }
}
