/*
 * Static setter that assigns the injected Config to StartActivity's package-visible field.
 */
package pl.draroza.photoviewer.activity;

import pl.draroza.photoviewer.Config;

public final class StartActivity_MembersInjector {
  public static void injectConfig(StartActivity instance, Config config) {
    instance.config = config;
  }
}
