/*
 * Supplies AvailableCardTypesDataStoreImpl through Dagger's Factory interface: the one stored
 * provider feeds each get() call, and get() hands construction to the static newInstance.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvailableCardTypesDataStoreImpl_Factory implements Factory<AvailableCardTypesDataStoreImpl> {
    /**
     * The provider is kept rather than resolved once, so each get() asks it again and uses
     * whatever it returns at that moment.
     */
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public AvailableCardTypesDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static AvailableCardTypesDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new AvailableCardTypesDataStoreImpl_Factory(dataStoreProvider);
    }

    public static AvailableCardTypesDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new AvailableCardTypesDataStoreImpl(dataStore);
    }

    @Override
    public AvailableCardTypesDataStoreImpl get() {
        // Each call creates a new instance, and nothing here caches the result.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
