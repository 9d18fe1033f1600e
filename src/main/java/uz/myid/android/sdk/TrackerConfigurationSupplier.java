package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerConfiguration;

/**
 * Each get reads the factory's trackerConfiguration anew and passes it through
 * ResponseUnwrapper.requireNonNull before returning it.
 */
public final class TrackerConfigurationSupplier implements Provider3 {
    public final CollectorFactory trackerConfigProvider;

    public TrackerConfigurationSupplier(CollectorFactory trackerConfigProvider) {
        this.trackerConfigProvider = trackerConfigProvider;
    }

    @Override
    public final Object get() {
        TrackerConfiguration config = (TrackerConfiguration) ResponseUnwrapper.requireNonNull(trackerConfigProvider.trackerConfiguration);
        return config;
    }
}
