package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

public final class ConfigsDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;
    private final g5g settingsDataStoreProvider;

    /**
     * Neither provider is called here; both are read only inside get().
     */
    public ConfigsDataStoreImpl_Factory(g5g dataStoreProvider, g5g settingsDataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.settingsDataStoreProvider = settingsDataStoreProvider;
    }

    public static ConfigsDataStoreImpl_Factory create(g5g dataStoreProvider, g5g settingsDataStoreProvider) {
        return new ConfigsDataStoreImpl_Factory(dataStoreProvider, settingsDataStoreProvider);
    }

    public static ConfigsDataStoreImpl newInstance(ir4 dataStore, SettingsDataStore settingsDataStore) {
        return new ConfigsDataStoreImpl(dataStore, settingsDataStore);
    }

    @Override
    public ConfigsDataStoreImpl get() {
        // Both providers are read on every call, data store first, and the cast order must match
        // newInstance's parameter order.
        return newInstance((ir4) this.dataStoreProvider.get(), (SettingsDataStore) this.settingsDataStoreProvider.get());
    }
}
