/*
 * Creates ConfigsDataStoreImpl from two dependencies, the preferences DataStore and a
 * SettingsDataStore, each held as its own Provider. get() resolves both and passes them to
 * newInstance in that order, so the constructor gets the data store first and the settings store
 * second.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigsDataStoreImpl_Factory implements Factory<ConfigsDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;
    /**
     * Like the DataStore provider, it is resolved anew on every get(), so the factory itself never
     * holds a SettingsDataStore.
     */
    private final Provider<SettingsDataStore> settingsDataStoreProvider;

    public ConfigsDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider, Provider<SettingsDataStore> settingsDataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.settingsDataStoreProvider = settingsDataStoreProvider;
    }

    public static ConfigsDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider, Provider<SettingsDataStore> settingsDataStoreProvider) {
        return new ConfigsDataStoreImpl_Factory(dataStoreProvider, settingsDataStoreProvider);
    }

    public static ConfigsDataStoreImpl newInstance(DataStore<Preferences> dataStore, SettingsDataStore settingsDataStore) {
        return new ConfigsDataStoreImpl(dataStore, settingsDataStore);
    }

    @Override
    public ConfigsDataStoreImpl get() {
        // The DataStore provider is called before the settings provider, because Java evaluates
        // arguments from left to right.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get(), (SettingsDataStore) this.settingsDataStoreProvider.get());
    }
}
