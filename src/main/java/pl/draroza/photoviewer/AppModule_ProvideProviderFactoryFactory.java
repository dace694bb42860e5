/*
 * Dagger factory that builds a ProviderFactory from the Application and the Config by calling
 * AppModule.provideProviderFactory. The data Provider factory then takes its result, so this sits
 * one step earlier on the path that produces the Provider injected into the ImageLoader.
 */
package pl.draroza.photoviewer;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.draroza.photoviewer.data.ProviderFactory;

public final class AppModule_ProvideProviderFactoryFactory implements Factory<ProviderFactory> {
  private final AppModule module;
  private final Provider<Application> contextProvider;
  private final Provider<Config> configProvider;

  public AppModule_ProvideProviderFactoryFactory(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<Config> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ProviderFactory get() {
    // Both dependencies are fetched fresh from their providers on every get(). A null return from
    // the module method throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideProviderFactory(contextProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProviderFactory> create(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<Config> configProvider) {
    return new AppModule_ProvideProviderFactoryFactory(module, contextProvider, configProvider);
  }
}
