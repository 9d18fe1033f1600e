/*
 * Dagger Factory helper that gets the ApiService from ServiceLocator6 for a module and passes it
 * through ProvisionChecks.requireNonNull.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public abstract class ApiServiceAccess implements Factory {
    public static ApiService getApiService(AppModule module) {
        return (ApiService) ProvisionChecks.requireNonNull(ServiceLocator6.INSTANCE.provideApiService(module));
    }
}
