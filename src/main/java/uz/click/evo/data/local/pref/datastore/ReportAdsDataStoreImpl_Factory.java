/*
 * Supplies ReportAdsDataStoreImpl with a preferences DataStore and a kotlinx.serialization Json
 * instance, each held behind a Provider. get() resolves both and passes them to newInstance, data
 * store first, which hands them to the constructor.
 */
package uz.click.evo.data.local.pref.datastore;

import kotlinx.serialization.json.Json;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportAdsDataStoreImpl_Factory implements Factory<ReportAdsDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;
    /**
     * It is read on every get(), so the new object receives whichever Json the provider returns at
     * that time.
     */
    private final Provider<Json> jsonProvider;

    public ReportAdsDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Json> jsonProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.jsonProvider = jsonProvider;
    }

    public static ReportAdsDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Json> jsonProvider) {
        return new ReportAdsDataStoreImpl_Factory(dataStoreProvider, jsonProvider);
    }

    public static ReportAdsDataStoreImpl newInstance(DataStore<Preferences> dataStore, Json json) {
        return new ReportAdsDataStoreImpl(dataStore, json);
    }

    @Override
    public ReportAdsDataStoreImpl get() {
        // Nothing is cached, so each call returns a distinct ReportAdsDataStoreImpl built from
        // freshly resolved values.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get(), (Json) this.jsonProvider.get());
    }
}
