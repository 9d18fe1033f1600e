/*
 * Builds an AuthInterceptor on each get call. It reads a Context and ConfigSettings from its two
 * suppliers, asks SplitModule.factory to provide the service and unwraps the result. provide is
 * static, so it also serves callers that already hold both values.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class ServiceFactoryProvider implements ResultMapper {
    public final Supplier2 contextProvider;
    public final Supplier2 settingsProvider;

    public ServiceFactoryProvider(Supplier2 contextProvider, Supplier2 settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ServiceFactoryProvider create(Supplier2 contextProvider, Supplier2 settingsProvider) {
        return new ServiceFactoryProvider(contextProvider, settingsProvider);
    }

    public static AuthInterceptor provide(Context context, ConfigSettings settings) {
        // The unwrapped value is cast to AuthInterceptor; a different type would throw
        // ClassCastException.
        AuthInterceptor service = (AuthInterceptor) ResponseUnwrapper.unwrap(SplitModule.factory.provide(context, settings));
        return service;
    }

    @Override
    public AuthInterceptor get() {
        Context context = (Context) contextProvider.get();
        ConfigSettings settings = (ConfigSettings) settingsProvider.get();
        return provide(context, settings);
    }
}
