/*
 * Provides UserDataStoreImpl through Dagger's Factory: a DataStore provider captured at
 * construction is resolved by get() and passed to newInstance.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserDataStoreImpl_Factory implements Factory<UserDataStoreImpl> {
    /**
     * This is the factory's only state; it is set once and read on every get().
     */
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public UserDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * A static alternative to the constructor with the same effect.
     */
    public static UserDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new UserDataStoreImpl_Factory(dataStoreProvider);
    }

    /**
     * Builds the object straight from a DataStore<Preferences> without going through the provider.
     */
    public static UserDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new UserDataStoreImpl(dataStore);
    }

    @Override
    public UserDataStoreImpl get() {
        // Each call creates a new instance; a non-DataStore<Preferences> provider value throws ClassCastException.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
