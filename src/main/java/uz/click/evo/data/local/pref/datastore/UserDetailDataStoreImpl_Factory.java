/*
 * Builds UserDetailDataStoreImpl objects: get() resolves the DataStore provider stored at
 * construction, and newInstance passes its value to the constructor.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserDetailDataStoreImpl_Factory implements Factory<UserDetailDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public UserDetailDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static UserDetailDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new UserDetailDataStoreImpl_Factory(dataStoreProvider);
    }

    /**
     * Because it is static, callers holding a DataStore can build the object without a factory.
     */
    public static UserDetailDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new UserDetailDataStoreImpl(dataStore);
    }

    @Override
    public UserDetailDataStoreImpl get() {
        // Returns a new object each time, and nothing is cached between calls.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
