package pl.draroza.photoviewer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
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
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.model.PhotoSet;

public class PhotoPagerFragment extends Fragment {

    @Inject
    ImageLoader imageLoader;

    @Inject
    DownloaderManager downloaderManager;

    @Inject
    Provider provider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getActivity().getApplication()).getAppComponent().inject(this);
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
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_pager, container, false);
            new PhotoItem(view);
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

            PhotoItem(View view) {
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.description_layout)
            void onDescriptionClick() {
            }
        }
    }
}
