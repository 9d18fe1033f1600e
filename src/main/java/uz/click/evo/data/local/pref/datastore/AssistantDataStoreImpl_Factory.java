/*
 * Builds AssistantDataStoreImpl objects for Dagger. The factory keeps a Provider for the
 * preferences DataStore, and get() takes a value from it and passes it to newInstance, which calls
 * the constructor. create() and the public constructor both wrap a given provider in a new
 * factory.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssistantDataStoreImpl_Factory implements Factory<AssistantDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public AssistantDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static AssistantDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new AssistantDataStoreImpl_Factory(dataStoreProvider);
    }

    /**
     * A static entry point that skips the provider, for callers that already hold a
     * DataStore<Preferences>.
     */
    public static AssistantDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new AssistantDataStoreImpl(dataStore);
    }

    @Override
    public AssistantDataStoreImpl get() {
        // Every call creates a new instance, and a provider value that is not a DataStore<Preferences> fails here
        // with ClassCastException.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
