/*
 * Builds MenuButtonsDataStoreImpl objects: the only stored state is a DataStore provider, which
 * get() resolves before handing the value to newInstance.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuButtonsDataStoreImpl_Factory implements Factory<MenuButtonsDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public MenuButtonsDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * Has the same effect as calling the public constructor with the same provider.
     */
    public static MenuButtonsDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new MenuButtonsDataStoreImpl_Factory(dataStoreProvider);
    }

    public static MenuButtonsDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new MenuButtonsDataStoreImpl(dataStore);
    }

    @Override
    public MenuButtonsDataStoreImpl get() {
        // Each call makes a new instance, and the provider is asked again each time rather than
        // cached.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
