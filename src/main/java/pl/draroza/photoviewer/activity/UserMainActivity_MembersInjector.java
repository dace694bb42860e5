/*
 * Static setters that write the provider, provider factory and image loader into a
 * UserMainActivity's package-visible fields; each call overwrites one field and none checks for
 * null.
 */
package pl.draroza.photoviewer.activity;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.data.ProviderFactory;

public final class UserMainActivity_MembersInjector {
  public static void injectProvider(UserMainActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }

  public static void injectProviderFactory(UserMainActivity instance, ProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  public static void injectImageLoader(UserMainActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
