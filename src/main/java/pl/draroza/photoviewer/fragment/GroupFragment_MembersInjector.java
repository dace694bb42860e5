/*
 * Assigns the injected image loader to the non-private imageLoader field of a GroupFragment.
 */
package pl.draroza.photoviewer.fragment;

import pl.draroza.photoviewer.ImageLoader;

public final class GroupFragment_MembersInjector {
  public static void injectImageLoader(GroupFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
