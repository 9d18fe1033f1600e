package uz.myid.android.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ai.renteria.tracker.core.model.TrackerConfiguration;

/**
 * Each get reads the factory's trackerConfiguration anew and checks that it is set
 * before returning it.
 */
public final class TrackerConfigurationSupplier implements Factory {
    public final CollectorFactory trackerConfigProvider;

    public TrackerConfigurationSupplier(CollectorFactory trackerConfigProvider) {
        this.trackerConfigProvider = trackerConfigProvider;
    }

    @Override
    public final Object get() {
        TrackerConfiguration config = (TrackerConfiguration) Preconditions.checkNotNullFromProvides(trackerConfigProvider.trackerConfiguration);
        return config;
    }
}
