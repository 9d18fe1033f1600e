/*
 * Provides FinesDataStoreImpl through Dagger's Factory: create() or the constructor stores a
 * DataStore provider, and get() resolves it and hands off to newInstance.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FinesDataStoreImpl_Factory implements Factory<FinesDataStoreImpl> {
    /**
     * Stored once and read on each get(); a null provider is accepted here and fails only later,
     * as NullPointerException inside get().
     */
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public FinesDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static FinesDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new FinesDataStoreImpl_Factory(dataStoreProvider);
    }

    /**
     * Lets callers that already hold a DataStore<Preferences> build the object without a provider.
     */
    public static FinesDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new FinesDataStoreImpl(dataStore);
    }

    @Override
    public FinesDataStoreImpl get() {
        // Each call builds a new FinesDataStoreImpl; a non-DataStore<Preferences> provider value throws
        // ClassCastException.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
