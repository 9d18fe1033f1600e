/*
 * Supplies UserLocationDataStoreImpl for Dagger: create() or the constructor keeps a DataStore
 * provider, and get() resolves it and leaves construction to newInstance.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserLocationDataStoreImpl_Factory implements Factory<UserLocationDataStoreImpl> {
    /**
     * The provider is not checked for null when stored, so a null provider shows up as
     * NullPointerException inside get().
     */
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public UserLocationDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static UserLocationDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new UserLocationDataStoreImpl_Factory(dataStoreProvider);
    }

    /**
     * The only place the constructor is called; get() routes through it, so any change to how the
     * object is built belongs here.
     */
    public static UserLocationDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new UserLocationDataStoreImpl(dataStore);
    }

    @Override
    public UserLocationDataStoreImpl get() {
        // Every call returns a distinct instance; the provider value must be a DataStore<Preferences> or the cast
        // fails.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
