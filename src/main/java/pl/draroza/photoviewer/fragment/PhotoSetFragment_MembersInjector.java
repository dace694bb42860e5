/*
 * Holds one setter per injected dependency of PhotoSetFragment, and each writes the image loader,
 * downloader manager or provider straight into the matching non-private field of the given
 * fragment.
 */
package pl.draroza.photoviewer.fragment;

import pl.draroza.photoviewer.DownloaderManager;
import pl.draroza.photoviewer.ImageLoader;

public final class PhotoSetFragment_MembersInjector {
  public static void injectImageLoader(PhotoSetFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDownloaderManager(PhotoSetFragment instance, DownloaderManager downloaderManager) {
    instance.downloaderManager = downloaderManager;
  }

  public static void injectProvider(PhotoSetFragment instance, pl.draroza.photoviewer.data.Provider provider) {
    instance.provider = provider;
  }
}
