package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ResultExtractor implements Factory<HumoPayApi> {
    public static HumoPayApi extract(ApiClient apiClient) {
        // The provider's result goes through Preconditions.checkNotNull before being returned.
        return (HumoPayApi) Preconditions.checkNotNull(ServiceLocator6.INSTANCE.provideHumoPayApi(apiClient));
    }
}
