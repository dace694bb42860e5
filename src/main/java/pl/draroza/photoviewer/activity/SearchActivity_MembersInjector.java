/*
 * Static setters that assign the injected ImageLoader and Provider to SearchActivity's
 * package-visible fields.
 */
package pl.draroza.photoviewer.activity;

import pl.draroza.photoviewer.ImageLoader;

public final class SearchActivity_MembersInjector {
  public static void injectImageLoader(SearchActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProvider(SearchActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
