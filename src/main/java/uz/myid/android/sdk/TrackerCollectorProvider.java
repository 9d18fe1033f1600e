/*
 * Dagger factory that builds a NetworkDataCollector from a provided Context and VariableStore.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import ai.renteria.tracker.collector.NetworkDataCollector;

public final class TrackerCollectorProvider implements Factory {
    public final CollectorFactory owner;
    public final Provider contextProvider;
    public final Provider configProvider;

    public TrackerCollectorProvider(CollectorFactory owner, Provider contextProvider, Provider configProvider) {
        this.owner = owner;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        VariableStore config = (VariableStore) this.configProvider.get();
        return (NetworkDataCollector) Preconditions.checkNotNullFromProvides(new NetworkDataCollector(context, config));
    }
}
