/*
 * Wires a pager item's views to its holder. The constructor looks up each required view by id
 * inside the inflated item layout, stores it in the matching holder field and attaches a click
 * handler to the description area. unbind reverses all of this. unbind only works after
 * construction, and only once per binding.
 */
package pl.draroza.photoviewer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.hootsuite.nachos.NachoTextView;

import pl.draroza.photoviewer.R;

public class PhotoPagerFragment$PhotoPagerAdapter$PhotoItem_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private PhotoPagerFragment.PhotoPagerAdapter.PhotoItem target;

  /**
   * Kept only so unbind can detach the click listener from this view, since the holder has no
   * field for it.
   */
  private View descriptionLayout;

  @UiThread
  public PhotoPagerFragment$PhotoPagerAdapter$PhotoItem_ViewBinding(final PhotoPagerFragment.PhotoPagerAdapter.PhotoItem target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, naming the field in the message. A
    // layout missing any of these views therefore fails here rather than later with a null field.
    // The typed variants also cast the view to the given class.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", PhotoView.class);
    target.play = Utils.findRequiredView(source, R.id.play, "field 'play'");
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.numViews = Utils.findRequiredViewAsType(source, R.id.num_views, "field 'numViews'", TextView.class);
    target.numFavorites = Utils.findRequiredViewAsType(source, R.id.num_favorites, "field 'numFavorites'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", NachoTextView.class);
    target.numViewsIcon = Utils.findRequiredView(source, R.id.num_views_icon, "field 'numViewsIcon'");
    target.numFavoritesIcon = Utils.findRequiredViewAsType(source, R.id.num_favorites_icon, "field 'numFavoritesIcon'", ImageView.class);
    target.numCommentsLayout = Utils.findRequiredView(source, R.id.num_comments_layout, "field 'numCommentsLayout'");
    target.numComments = Utils.findRequiredViewAsType(source, R.id.num_comments, "field 'numComments'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    // The description names the handler method because this view is bound for its click rather
    // than stored in a holder field.
    view = Utils.findRequiredView(source, R.id.description_layout, "method 'onDescriptionClick'");
    descriptionLayout = view;
    // The debouncing listener ignores further clicks until the main thread runs its next queued
    // task, so a fast double tap calls onDescriptionClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDescriptionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPagerFragment.PhotoPagerAdapter.PhotoItem target = this.target;
    // The target is copied to a local and the field is nulled before clearing. A repeated call
    // then fails fast instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.photo = null;
    target.play = null;
    target.userPhoto = null;
    target.username = null;
    target.numViews = null;
    target.numFavorites = null;
    target.title = null;
    target.description = null;
    target.tags = null;
    target.numViewsIcon = null;
    target.numFavoritesIcon = null;
    target.numCommentsLayout = null;
    target.numComments = null;
    target.rating = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the view no
    // longer keeps the holder reachable.
    descriptionLayout.setOnClickListener(null);
    descriptionLayout = null;
  }
}
