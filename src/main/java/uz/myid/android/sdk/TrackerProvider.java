/*
 * Dagger factory that builds a new PeriodicDataScheduler around the collector from its provider on
 * every get call.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackerProvider implements Factory {
    public final CollectorFactory module;
    public final Provider collectorProvider;

    public TrackerProvider(CollectorFactory collectorFactory, Provider provider5) {
        this.module = collectorFactory;
        this.collectorProvider = provider5;
    }

    @Override
    public final Object get() {
        CollectorFactory collectorFactory = this.module;
        ai.renteria.tracker.collector.InventoryCollector collector = (ai.renteria.tracker.collector.InventoryCollector) this.collectorProvider.get();
        // getClass() serves as a null check on the module and throws NullPointerException if the
        // module is null.
        collectorFactory.getClass();
        // checkNotNull keeps the Dagger non-null contract; a freshly constructed object always
        // passes.
        return (PeriodicDataScheduler) Preconditions.checkNotNull(new PeriodicDataScheduler(collector));
    }
}
