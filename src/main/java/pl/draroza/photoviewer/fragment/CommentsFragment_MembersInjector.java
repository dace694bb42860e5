package pl.draroza.photoviewer.fragment;

import pl.draroza.photoviewer.ImageLoader;

public final class CommentsFragment_MembersInjector {
  public static void injectImageLoader(CommentsFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
