/*
 * Builds each service's Provider on first request and keeps it, so later requests for the same
 * type get the same instance for the factory's lifetime.
 */
package pl.draroza.photoviewer.data;

import android.app.Application;

import java.util.EnumMap;
import java.util.Map;

import pl.draroza.photoviewer.Config;

/**
 * Creates and keeps one {@link Provider} per {@link ProviderType}.
 */
public class ProviderFactory {

    public enum ProviderType {
        THE500PX,
        SMUGMUG,
        ZENFOLIO
    }

    private final Application application;
    private final Config config;
    private final Map<ProviderType, Provider> providers = new EnumMap<>(ProviderType.class);

    public ProviderFactory(Application application, Config config) {
        this.application = application;
        this.config = config;
    }

    /**
     * Synchronized so two threads asking for the same type at once cannot both create it; the
     * first call creates and stores the provider, and later calls return the stored one.
     */
    public synchronized Provider getProvider(ProviderType type) {
        Provider provider = providers.get(type);
        if (provider == null) {
            provider = createProvider(type);
            providers.put(type, provider);
        }
        return provider;
    }

    private Provider createProvider(ProviderType type) {
        switch (type) {
            case THE500PX:
                return new pl.draroza.photoviewer.provider.the500px.ProviderImpl(application);
            case SMUGMUG:
                return new pl.draroza.photoviewer.provider.smugmug.ProviderImpl(application);
            case ZENFOLIO:
                return new pl.draroza.photoviewer.provider.zenfolio.ProviderImpl(application);
            default:
                // Reached only for a constant without a case here; a null type throws
                // NullPointerException at the switch instead.
                throw new IllegalArgumentException("Unknown provider type: " + type);
        }
    }
}
