/*
 * Static setters that assign the injected ImageLoader and Provider to PhotoPagerActivity's
 * package-visible fields, one setter per field.
 */
package pl.draroza.photoviewer.activity;

import pl.draroza.photoviewer.ImageLoader;

public final class PhotoPagerActivity_MembersInjector {
  public static void injectImageLoader(PhotoPagerActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProvider(PhotoPagerActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
