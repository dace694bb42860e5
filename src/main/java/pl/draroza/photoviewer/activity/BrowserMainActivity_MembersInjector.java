/*
 * Static setters that assign each injected dependency (provider, factory, config, image loader)
 * straight to BrowserMainActivity's fields, so those fields cannot be private.
 */
package pl.draroza.photoviewer.activity;

import pl.draroza.photoviewer.Config;
import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.data.ProviderFactory;

public final class BrowserMainActivity_MembersInjector {
  public static void injectProvider(BrowserMainActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }

  public static void injectProviderFactory(BrowserMainActivity instance, ProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  public static void injectConfig(BrowserMainActivity instance, Config config) {
    instance.config = config;
  }

  public static void injectImageLoader(BrowserMainActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
