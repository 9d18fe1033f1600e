/*
 * A Dagger factory that supplies a TaskIdProvider: get calls the static provideTaskIdProvider with
 * the held ApiIdentityProvider, which asks that provider for one and passes the result through
 * ResponseUnwrapper. Every get call asks the ApiIdentityProvider again.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

import androidx.annotation.NonNull;

public final class ProviderWrapper implements Factory
{

    public final ApiIdentityProvider provider;

    public ProviderWrapper(final ApiIdentityProvider provider)
    {
        this.provider = provider;
    }

    @NonNull
    public static ProviderWrapper of(@NonNull final ApiIdentityProvider apiIdentityProvider)
    {
        return new ProviderWrapper(apiIdentityProvider);
    }

    @NonNull
    public static TaskIdProvider provideTaskIdProvider(@NonNull ApiIdentityProvider apiIdentityProvider)
    {
        return (TaskIdProvider) ResponseUnwrapper.unwrap(apiIdentityProvider.provideTaskIdProvider());
    }

    @NonNull
    @Override
    public TaskIdProvider get()
    {
        return provideTaskIdProvider(provider);
    }
}
