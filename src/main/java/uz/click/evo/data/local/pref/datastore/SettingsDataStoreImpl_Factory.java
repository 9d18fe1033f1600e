/*
 * Builds SettingsDataStoreImpl from a preferences DataStore and a LocaleConfiguration, each
 * wrapped in a Provider. The factory stores both providers, get() resolves them on each call, and
 * newInstance passes the two values to the constructor with the data store first.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import uz.myid.android.sdk.LocaleConfiguration;

public final class SettingsDataStoreImpl_Factory implements Factory<SettingsDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;
    /**
     * It is resolved on every get(), so the LocaleConfiguration passed in is whatever the provider
     * yields at that moment.
     */
    private final Provider<LocaleConfiguration> localeConfigurationProvider;

    public SettingsDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider, Provider<LocaleConfiguration> localeConfigurationProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.localeConfigurationProvider = localeConfigurationProvider;
    }

    /**
     * Does the same as the public constructor, and neither argument is checked for null here.
     */
    public static SettingsDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider, Provider<LocaleConfiguration> localeConfigurationProvider) {
        return new SettingsDataStoreImpl_Factory(dataStoreProvider, localeConfigurationProvider);
    }

    /**
     * A static builder that needs no factory and reads no provider.
     */
    public static SettingsDataStoreImpl newInstance(DataStore<Preferences> dataStore, LocaleConfiguration localeConfiguration) {
        return new SettingsDataStoreImpl(dataStore, localeConfiguration);
    }

    @Override
    public SettingsDataStoreImpl get() {
        // A fresh SettingsDataStoreImpl per call, built from the current provider values; casts
        // follow newInstance's order, data store then LocaleConfiguration.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get(), (LocaleConfiguration) this.localeConfigurationProvider.get());
    }
}
