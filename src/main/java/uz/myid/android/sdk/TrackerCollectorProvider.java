package uz.myid.android.sdk;

import dagger.internal.Factory;

import android.content.Context;

import ai.renteria.tracker.collector.NetworkDataCollector;

public final class TrackerCollectorProvider implements Factory {
    public final CollectorFactory owner;
    public final Provider5 contextProvider;
    public final Provider5 configProvider;

    public TrackerCollectorProvider(CollectorFactory owner, Provider5 contextProvider, Provider5 configProvider) {
        this.owner = owner;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        VariableStore config = (VariableStore) this.configProvider.get();
        return (NetworkDataCollector) NullChecks.checkNotNull(new NetworkDataCollector(context, config));
    }
}
