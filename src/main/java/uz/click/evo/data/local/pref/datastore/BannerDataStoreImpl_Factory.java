/*
 * Produces BannerDataStoreImpl objects: get() reads the stored DataStore provider and hands the
 * value to newInstance, the only place the constructor is called.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BannerDataStoreImpl_Factory implements Factory<BannerDataStoreImpl> {
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public BannerDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * Gives the same result as the public constructor, as a static form for callers that build the
     * object graph.
     */
    public static BannerDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new BannerDataStoreImpl_Factory(dataStoreProvider);
    }

    public static BannerDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new BannerDataStoreImpl(dataStore);
    }

    @Override
    public BannerDataStoreImpl get() {
        // There is no caching, so two calls yield two distinct objects.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
