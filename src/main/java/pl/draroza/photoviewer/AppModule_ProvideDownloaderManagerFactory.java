/*
 * Dagger factory that builds a DownloaderManager from the Application and the Config, both taken
 * from their providers and handed to AppModule.provideDownloaderManager. A null result throws
 * NullPointerException.
 */
package pl.draroza.photoviewer;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloaderManagerFactory implements Factory<DownloaderManager> {
  private final AppModule module;
  private final Provider<Application> contextProvider;
  private final Provider<Config> configProvider;

  public AppModule_ProvideDownloaderManagerFactory(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<Config> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DownloaderManager get() {
    // Both providers are queried on every call, the application first and then the Config,
    // following Java's left-to-right argument order. Whether the same Config comes back each time
    // depends on how that provider is scoped.
    return Preconditions.checkNotNull(
        module.provideDownloaderManager(contextProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloaderManager> create(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<Config> configProvider) {
    return new AppModule_ProvideDownloaderManagerFactory(module, contextProvider, configProvider);
  }
}
