package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Each get builds a new scheduler around the current collector.
 */
public final class TrackerProvider implements Factory {
    public final CollectorFactory module;
    public final Provider5 collectorProvider;

    public TrackerProvider(CollectorFactory collectorFactory, Provider5 provider5) {
        this.module = collectorFactory;
        this.collectorProvider = provider5;
    }

    @Override
    public final Object get() {
        CollectorFactory collectorFactory = this.module;
        ai.renteria.tracker.collector.b collector = (ai.renteria.tracker.collector.b) this.collectorProvider.get();
        // Throws NullPointerException if the module is null.
        collectorFactory.getClass();
        return (PeriodicDataScheduler) Preconditions.checkNotNull(new PeriodicDataScheduler(collector));
    }
}
