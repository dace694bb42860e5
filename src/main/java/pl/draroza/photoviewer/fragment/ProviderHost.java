package pl.draroza.photoviewer.fragment;

import pl.draroza.photoviewer.data.Provider;

/**
 * An activity that hands its injected provider to the fragments it shows.
 */
public interface ProviderHost {

    Provider getProvider();
}
