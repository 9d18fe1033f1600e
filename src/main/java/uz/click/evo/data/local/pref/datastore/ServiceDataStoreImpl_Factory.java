/*
 * Creates ServiceDataStoreImpl from a preferences DataStore and a Gson instance, both held as
 * Providers. get() resolves each provider and hands the two values to newInstance, which passes
 * them to the constructor in the same order.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.gson.Gson;


public final class ServiceDataStoreImpl_Factory implements Factory<ServiceDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;
    /**
     * Final like dataStoreProvider; a null here is not checked and fails with NullPointerException
     * only when get() runs.
     */
    private final Provider<Gson> gsonProvider;

    public ServiceDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Gson> gsonProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ServiceDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Gson> gsonProvider) {
        return new ServiceDataStoreImpl_Factory(dataStoreProvider, gsonProvider);
    }

    /**
     * A static path for callers that already hold both objects; it touches neither provider.
     */
    public static ServiceDataStoreImpl newInstance(DataStore<Preferences> dataStore, Gson gson) {
        return new ServiceDataStoreImpl(dataStore, gson);
    }

    @Override
    public ServiceDataStoreImpl get() {
        // Returns a new instance per call; the first provider must yield DataStore<Preferences> and the second Gson,
        // or the cast throws.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get(), (Gson) this.gsonProvider.get());
    }
}
