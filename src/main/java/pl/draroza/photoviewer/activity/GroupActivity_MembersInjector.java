/*
 * Static setter that assigns the injected Provider to GroupActivity's package-visible field.
 */
package pl.draroza.photoviewer.activity;

public final class GroupActivity_MembersInjector {
  public static void injectProvider(GroupActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
