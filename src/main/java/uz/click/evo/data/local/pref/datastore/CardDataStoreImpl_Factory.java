/*
 * Builds CardDataStoreImpl for Dagger by pairing a stored DataStore provider with newInstance:
 * get() resolves the provider, and newInstance runs the constructor.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardDataStoreImpl_Factory implements Factory<CardDataStoreImpl> {
    /**
     * It is never reassigned after construction, and a null here surfaces as NullPointerException
     * on the first get(), not in the constructor.
     */
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public CardDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static CardDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new CardDataStoreImpl_Factory(dataStoreProvider);
    }

    /**
     * The method is static and keeps no state, so it can be called without a factory instance.
     */
    public static CardDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new CardDataStoreImpl(dataStore);
    }

    @Override
    public CardDataStoreImpl get() {
        // A new instance each call, built from whatever the provider returns now, cast to DataStore<Preferences>.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
