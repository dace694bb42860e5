/*
 * Static setter that assigns the injected Provider to CreateActivity's package-visible field.
 */
package pl.draroza.photoviewer.activity;

public final class CreateActivity_MembersInjector {
  public static void injectProvider(CreateActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
