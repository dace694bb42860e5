/*
 * Static setters that write injected dependencies straight into a UserDetailActivity's
 * package-visible fields, each call overwriting one field.
 */
package pl.draroza.photoviewer.activity;

import pl.draroza.photoviewer.ImageLoader;

public final class UserDetailActivity_MembersInjector {
  public static void injectImageLoader(UserDetailActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProvider(UserDetailActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
