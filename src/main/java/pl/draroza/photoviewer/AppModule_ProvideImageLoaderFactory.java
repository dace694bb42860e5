/*
 * Dagger factory that builds an ImageLoader by passing the app's data Provider, taken from a
 * Dagger provider, to AppModule.provideImageLoader. A null result throws NullPointerException.
 */
package pl.draroza.photoviewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;
  /**
   * Fully qualified because the imported javax.inject.Provider name is already taken; this field
   * yields the app's data Provider.
   */
  private final Provider<pl.draroza.photoviewer.data.Provider> providerProvider;

  public AppModule_ProvideImageLoaderFactory(
      AppModule module, Provider<pl.draroza.photoviewer.data.Provider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ImageLoader get() {
    return Preconditions.checkNotNull(
        module.provideImageLoader(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(
      AppModule module, Provider<pl.draroza.photoviewer.data.Provider> providerProvider) {
    return new AppModule_ProvideImageLoaderFactory(module, providerProvider);
  }
}
