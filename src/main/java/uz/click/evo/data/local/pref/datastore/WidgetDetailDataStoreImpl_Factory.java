/*
 * Builds WidgetDetailDataStoreImpl from a preferences DataStore and a kotlinx.serialization Json
 * instance, each supplied by its own Provider. get() resolves both and passes them to newInstance,
 * which hands them on to the constructor.
 */
package uz.click.evo.data.local.pref.datastore;

import kotlinx.serialization.json.Json;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WidgetDetailDataStoreImpl_Factory implements Factory<WidgetDetailDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;
    /**
     * It is not cached, so the Json used is whatever this provider returns when get() runs.
     */
    private final Provider<Json> jsonProvider;

    public WidgetDetailDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Json> jsonProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.jsonProvider = jsonProvider;
    }

    /**
     * The static equivalent of the constructor; it checks neither provider for null.
     */
    public static WidgetDetailDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Json> jsonProvider) {
        return new WidgetDetailDataStoreImpl_Factory(dataStoreProvider, jsonProvider);
    }

    /**
     * Can be used without a factory when both objects are already available.
     */
    public static WidgetDetailDataStoreImpl newInstance(DataStore<Preferences> dataStore, Json json) {
        return new WidgetDetailDataStoreImpl(dataStore, json);
    }

    @Override
    public WidgetDetailDataStoreImpl get() {
        // Each call reads both providers and builds a new instance, with the casts in
        // newInstance's order, DataStore then Json.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get(), (Json) this.jsonProvider.get());
    }
}
