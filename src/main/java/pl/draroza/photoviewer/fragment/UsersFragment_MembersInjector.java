/*
 * Stores the injected image loader in the non-private imageLoader field of a UsersFragment.
 */
package pl.draroza.photoviewer.fragment;

import pl.draroza.photoviewer.ImageLoader;

public final class UsersFragment_MembersInjector {
  public static void injectImageLoader(UsersFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
