/*
 * Dagger factory for the app's data Provider. Each get() takes a ProviderFactory and a Config from
 * their Dagger providers and passes them to AppModule.provideProvider. A null result throws
 * NullPointerException. Here the data Provider is imported and javax.inject.Provider is written
 * out in full, the reverse of the ImageLoader factory.
 */
package pl.draroza.photoviewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;

public final class AppModule_ProvideProviderFactory implements Factory<Provider> {
  private final AppModule module;
  /**
   * Dagger's javax.inject.Provider, fully qualified so it does not clash with the imported data
   * Provider.
   */
  private final javax.inject.Provider<ProviderFactory> providerFactoryProvider;
  private final javax.inject.Provider<Config> configProvider;

  public AppModule_ProvideProviderFactory(
      AppModule module,
      javax.inject.Provider<ProviderFactory> providerFactoryProvider,
      javax.inject.Provider<Config> configProvider) {
    this.module = module;
    this.providerFactoryProvider = providerFactoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Provider get() {
    // ProviderFactory is fetched before Config on each call.
    return Preconditions.checkNotNull(
        module.provideProvider(providerFactoryProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Provider> create(
      AppModule module,
      javax.inject.Provider<ProviderFactory> providerFactoryProvider,
      javax.inject.Provider<Config> configProvider) {
    return new AppModule_ProvideProviderFactory(module, providerFactoryProvider, configProvider);
  }
}
