/*
 * Static setter that assigns the injected Provider to CommentsActivity's package-visible field.
 */
package pl.draroza.photoviewer.activity;

public final class CommentsActivity_MembersInjector {
  public static void injectProvider(CommentsActivity instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
