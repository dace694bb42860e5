/*
 * Dagger module that supplies the app's shared objects. Application, Config, ProviderFactory and
 * DownloaderManager are singletons. Provider and ImageLoader are resolved again on each injection,
 * from the factory, using Config's current provider type.
 */
package pl.draroza.photoviewer;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;

@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Config provideConfig(Application context) {
        return new Config(context);
    }

    @Provides
    @Singleton
    ProviderFactory provideProviderFactory(Application context, Config config) {
        return new ProviderFactory(context, config);
    }

    /**
     * Not scoped, so a change of the current provider type in Config takes effect at the next
     * injection.
     */
    @Provides
    Provider provideProvider(ProviderFactory providerFactory, Config config) {
        return providerFactory.getProvider(config.getCurrentProviderType());
    }

    /**
     * Comes from whichever provider was just resolved, so it changes along with the provider.
     */
    @Provides
    ImageLoader provideImageLoader(Provider provider) {
        return provider.getImageLoader();
    }

    @Provides
    @Singleton
    DownloaderManager provideDownloaderManager(Application context, Config config) {
        return new DownloaderManager(context, config);
    }
}
