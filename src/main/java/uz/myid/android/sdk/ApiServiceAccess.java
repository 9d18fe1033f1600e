package uz.myid.android.sdk;

public abstract class ApiServiceAccess implements Provider3 {
    public static ApiService getApiService(AppModule module) {
        return (ApiService) ProvisionChecks.requireNonNull(ServiceLocator6.INSTANCE.provideApiService(module));
    }
}
