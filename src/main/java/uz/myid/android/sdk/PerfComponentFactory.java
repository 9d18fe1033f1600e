/*
 * Factory that builds PerfInstance objects from seven Supplier2 providers. get pulls one value
 * from each provider in a fixed order and casts each to the matching parameter type. It then hands
 * all seven to createComponent, which only calls the PerfInstance constructor. Every get call
 * builds a new PerfInstance, and nothing is cached here. create is a static wrapper over the
 * constructor.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerfComponentFactory implements Factory {
    /**
     * Providers are positional. provider1 must yield the AppContext, provider2 and provider4 a
     * ValueSupplier3 each, provider3 a TaskIdProvider, provider5 the RemoteConfigManager,
     * provider6 the CounterRegistry and provider7 the SessionManager. Any other type fails with
     * ClassCastException in get.
     */
    public final Supplier2 provider1;
    public final Supplier2 provider2;
    public final Supplier2 provider3;
    public final Supplier2 provider4;
    public final Supplier2 provider5;
    public final Supplier2 provider6;
    public final Supplier2 provider7;

    public PerfComponentFactory(Supplier2 provider1,
                                Supplier2 provider2,
                                Supplier2 provider3,
                                Supplier2 provider4,
                                Supplier2 provider5,
                                Supplier2 provider6,
                                Supplier2 provider7) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
    }

    public static PerfComponentFactory create(Supplier2 provider1,
                                              Supplier2 provider2,
                                              Supplier2 provider3,
                                              Supplier2 provider4,
                                              Supplier2 provider5,
                                              Supplier2 provider6,
                                              Supplier2 provider7) {
        return new PerfComponentFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7);
    }


    /**
     * Arguments pass straight through to the PerfInstance constructor in the same order, so the
     * same construction is available without a factory instance.
     */
    public static PerfInstance createComponent(AppContext appContext,
                                               ValueSupplier3 firstValueSupplier,
                                               TaskIdProvider taskIdProvider,
                                               ValueSupplier3 secondValueSupplier,
                                               RemoteConfigManager remoteConfigManager,
                                               CounterRegistry counterRegistry,
                                               SessionManager sessionManager) {
        return new PerfInstance(
                appContext,
                firstValueSupplier,
                taskIdProvider,
                secondValueSupplier,
                remoteConfigManager,
                counterRegistry,
                sessionManager
        );
    }


    @Override
    public PerfInstance get() {
        // Every provider is queried on every call, so whether dependencies are shared across
        // instances depends on the providers. provider2 and provider4 yield the same type, so
        // swapping them would pass the casts and silently swap the two suppliers.
        return createComponent(
                (AppContext) this.provider1.get(),
                (ValueSupplier3) this.provider2.get(),
                (TaskIdProvider) this.provider3.get(),
                (ValueSupplier3) this.provider4.get(),
                (RemoteConfigManager) this.provider5.get(),
                (CounterRegistry) this.provider6.get(),
                (SessionManager) this.provider7.get()
        );
    }
}
