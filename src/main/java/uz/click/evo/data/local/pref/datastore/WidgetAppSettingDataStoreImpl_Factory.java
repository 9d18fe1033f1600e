/*
 * Creates WidgetAppSettingDataStoreImpl from a preferences DataStore and a Gson instance, each
 * held behind a Provider. get() resolves both on every call and passes them to newInstance, the
 * only place the constructor is invoked.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.gson.Gson;


public final class WidgetAppSettingDataStoreImpl_Factory implements Factory<WidgetAppSettingDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;
    /**
     * It sits final alongside dataStoreProvider, and these two providers are the factory's entire
     * state.
     */
    private final Provider<Gson> gsonProvider;

    public WidgetAppSettingDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Gson> gsonProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Has the same effect as the public constructor, and its argument order, DataStore then Gson,
     * matches the fields.
     */
    public static WidgetAppSettingDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Gson> gsonProvider) {
        return new WidgetAppSettingDataStoreImpl_Factory(dataStoreProvider, gsonProvider);
    }

    public static WidgetAppSettingDataStoreImpl newInstance(DataStore<Preferences> dataStore, Gson gson) {
        return new WidgetAppSettingDataStoreImpl(dataStore, gson);
    }

    @Override
    public WidgetAppSettingDataStoreImpl get() {
        // Both providers are read on each call, and the casts must match newInstance's order, DataStore<Preferences>
        // then Gson.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get(), (Gson) this.gsonProvider.get());
    }
}
