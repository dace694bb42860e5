/*
 * Static setter that assigns the injected Provider to PhotoInfoActivity's package-visible field.
 */
package pl.draroza.photoviewer.activity;

public final class PhotoInfoActivity_MembersInjector {
  public static void injectProvider(PhotoInfoActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
