/*
 * Dagger factory that builds a Config on each get() by taking the current Application from its
 * provider and passing it to AppModule.provideConfig. A null result throws NullPointerException
 * with the given message.
 */
package pl.draroza.photoviewer;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConfigFactory implements Factory<Config> {
  private final AppModule module;
  private final Provider<Application> contextProvider;

  public AppModule_ProvideConfigFactory(AppModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Config get() {
    return Preconditions.checkNotNull(
        module.provideConfig(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments; nothing is resolved until get() runs.
   */
  public static Factory<Config> create(AppModule module, Provider<Application> contextProvider) {
    return new AppModule_ProvideConfigFactory(module, contextProvider);
  }
}
