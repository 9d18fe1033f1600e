/*
 * Creates MonitoringDataStoreImpl from a preferences DataStore and a SettingsDataStore, each
 * supplied through its own Provider. get() resolves both on every call and forwards them to
 * newInstance, which passes them to the constructor in the same order.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MonitoringDataStoreImpl_Factory implements Factory<MonitoringDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;
    /**
     * Together with dataStoreProvider, this final field is the factory's only state.
     */
    private final Provider<SettingsDataStore> settingsDataStoreProvider;

    public MonitoringDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider, Provider<SettingsDataStore> settingsDataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.settingsDataStoreProvider = settingsDataStoreProvider;
    }

    public static MonitoringDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider, Provider<SettingsDataStore> settingsDataStoreProvider) {
        return new MonitoringDataStoreImpl_Factory(dataStoreProvider, settingsDataStoreProvider);
    }

    public static MonitoringDataStoreImpl newInstance(DataStore<Preferences> dataStore, SettingsDataStore settingsDataStore) {
        return new MonitoringDataStoreImpl(dataStore, settingsDataStore);
    }

    @Override
    public MonitoringDataStoreImpl get() {
        // Each call builds a new object, and the DataStore provider is resolved before the
        // settings provider because arguments are evaluated left to right.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get(), (SettingsDataStore) this.settingsDataStoreProvider.get());
    }
}
