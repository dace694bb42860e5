/*
 * Fills a PhotoPagerFragment's image loader, downloader manager and data provider fields.
 * injectMembers asks each Provider for a value in that fixed order and passes it to a static
 * setter. The static setters can also be called directly to set one field with a value obtained
 * elsewhere.
 */
package pl.draroza.photoviewer.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.draroza.photoviewer.DownloaderManager;
import pl.draroza.photoviewer.ImageLoader;

public final class PhotoPagerFragment_MembersInjector implements MembersInjector<PhotoPagerFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<DownloaderManager> downloaderManagerProvider;
  /**
   * Supplies the app's own data Provider type. It is written fully qualified because its simple
   * name clashes with javax.inject.Provider.
   */
  private final Provider<pl.draroza.photoviewer.data.Provider> providerProvider;

  public PhotoPagerFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<DownloaderManager> downloaderManagerProvider,
      Provider<pl.draroza.photoviewer.data.Provider> providerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.downloaderManagerProvider = downloaderManagerProvider;
    this.providerProvider = providerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<PhotoPagerFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DownloaderManager> downloaderManagerProvider,
      Provider<pl.draroza.photoviewer.data.Provider> providerProvider) {
    return new PhotoPagerFragment_MembersInjector(imageLoaderProvider, downloaderManagerProvider, providerProvider);
  }

  /**
   * get is called on each Provider at injection time, not at construction, so the values are
   * fetched anew for every fragment injected. The fields are assigned directly, so the fragment
   * must declare them visible within this package.
   */
  @Override
  public void injectMembers(PhotoPagerFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDownloaderManager(instance, downloaderManagerProvider.get());
    injectProvider(instance, providerProvider.get());
  }

  public static void injectImageLoader(PhotoPagerFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDownloaderManager(PhotoPagerFragment instance,
      DownloaderManager downloaderManager) {
    instance.downloaderManager = downloaderManager;
  }

  public static void injectProvider(PhotoPagerFragment instance,
      pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
