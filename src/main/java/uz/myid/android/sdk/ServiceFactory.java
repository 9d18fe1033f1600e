/*
 * Provider factory that builds a ServiceClient on each get. It reads a context and settings from
 * its two providers and passes them to SplitModule.factory.create, with the result wrapped in
 * NullChecks.checkNotNull. Nothing is cached, so every get asks both providers again and creates a
 * new client.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class ServiceFactory implements ProviderFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider settingsProvider;

    public ServiceFactory(ValueProvider contextProvider, ValueProvider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ServiceFactory create(ValueProvider contextProvider, ValueProvider settingsProvider) {
        return new ServiceFactory(contextProvider, settingsProvider);
    }

    public static ServiceClient provideService(Context context, ServiceSettings settings) {
        return (ServiceClient) NullChecks.checkNotNull(SplitModule.factory.create(context, settings));
    }

    @Override
    public ServiceClient get() {
        return provideService((Context) this.contextProvider.get(), (ServiceSettings) this.settingsProvider.get());
    }
}
