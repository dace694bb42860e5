/*
 * Static setter that writes the injected Provider into a UsersActivity's package-visible field.
 */
package pl.draroza.photoviewer.activity;

public final class UsersActivity_MembersInjector {
  public static void injectProvider(UsersActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
