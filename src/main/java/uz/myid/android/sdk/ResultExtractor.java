package uz.myid.android.sdk;

public abstract class ResultExtractor implements Provider3<HumoPayApi> {
    public static HumoPayApi extract(ApiClient apiClient) {
        // The provider's result goes through Checks3.checkNotNull before being returned.
        return (HumoPayApi) Checks3.checkNotNull(ServiceLocator6.INSTANCE.provideHumoPayApi(apiClient));
    }
}
