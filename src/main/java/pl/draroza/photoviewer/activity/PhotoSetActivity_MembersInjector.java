/*
 * Static setter that assigns the injected Provider to PhotoSetActivity's package-visible field.
 */
package pl.draroza.photoviewer.activity;

public final class PhotoSetActivity_MembersInjector {
  public static void injectProvider(PhotoSetActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
