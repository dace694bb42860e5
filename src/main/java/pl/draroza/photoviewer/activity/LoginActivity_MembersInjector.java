/*
 * Static setter that assigns the injected Provider to LoginActivity's package-visible field.
 */
package pl.draroza.photoviewer.activity;

public final class LoginActivity_MembersInjector {
  public static void injectProvider(LoginActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
