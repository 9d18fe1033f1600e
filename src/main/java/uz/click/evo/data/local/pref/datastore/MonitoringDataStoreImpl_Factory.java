package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

public final class MonitoringDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;
    private final g5g settingsDataStoreProvider;

    /**
     * Keeps both providers unresolved; a null one surfaces only when get() runs.
     */
    public MonitoringDataStoreImpl_Factory(g5g dataStoreProvider, g5g settingsDataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.settingsDataStoreProvider = settingsDataStoreProvider;
    }

    public static MonitoringDataStoreImpl_Factory create(g5g dataStoreProvider, g5g settingsDataStoreProvider) {
        return new MonitoringDataStoreImpl_Factory(dataStoreProvider, settingsDataStoreProvider);
    }

    public static MonitoringDataStoreImpl newInstance(ir4 dataStore, SettingsDataStore settingsDataStore) {
        return new MonitoringDataStoreImpl(dataStore, settingsDataStore);
    }

    @Override
    public MonitoringDataStoreImpl get() {
        // Both values are fetched per call, data store first; the casts must line up with
        // newInstance's parameter order.
        return newInstance((ir4) this.dataStoreProvider.get(), (SettingsDataStore) this.settingsDataStoreProvider.get());
    }
}
