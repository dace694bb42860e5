/*
 * Static setter that assigns the injected ProviderFactory to UrlHandlerActivity's package-visible
 * field.
 */
package pl.draroza.photoviewer.activity;

import pl.draroza.photoviewer.data.ProviderFactory;

public final class UrlHandlerActivity_MembersInjector {
  public static void injectProviderFactory(UrlHandlerActivity instance, ProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
