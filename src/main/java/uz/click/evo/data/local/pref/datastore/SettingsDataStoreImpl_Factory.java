package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.mza;
import uz.myid.android.sdk.th7;

public final class SettingsDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;
    private final g5g localeConfigurationProvider;

    /**
     * The constructor only stores the two providers; reading them is left to get().
     */
    public SettingsDataStoreImpl_Factory(g5g dataStoreProvider, g5g localeConfigurationProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.localeConfigurationProvider = localeConfigurationProvider;
    }

    public static SettingsDataStoreImpl_Factory create(g5g dataStoreProvider, g5g localeConfigurationProvider) {
        return new SettingsDataStoreImpl_Factory(dataStoreProvider, localeConfigurationProvider);
    }

    public static SettingsDataStoreImpl newInstance(ir4 dataStore, mza localeConfiguration) {
        return new SettingsDataStoreImpl(dataStore, localeConfiguration);
    }

    @Override
    public SettingsDataStoreImpl get() {
        // A fresh SettingsDataStoreImpl per call, built from the current provider values; casts
        // follow newInstance's order, data store then mza.
        return newInstance((ir4) this.dataStoreProvider.get(), (mza) this.localeConfigurationProvider.get());
    }
}
