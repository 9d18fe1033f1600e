/*
 * Wires BnplDataStoreImpl for Dagger: the constructor or create() captures a DataStore provider,
 * and get() resolves it and builds through newInstance.
 */
package uz.click.evo.data.local.pref.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BnplDataStoreImpl_Factory implements Factory<BnplDataStoreImpl> {
    /**
     * The field is set once and never checked, so a null provider passed to create() fails only
     * when get() runs, with NullPointerException.
     */
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public BnplDataStoreImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static BnplDataStoreImpl_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
        return new BnplDataStoreImpl_Factory(dataStoreProvider);
    }

    /**
     * Can be called directly when a DataStore<Preferences> is already at hand, bypassing the
     * provider.
     */
    public static BnplDataStoreImpl newInstance(DataStore<Preferences> dataStore) {
        return new BnplDataStoreImpl(dataStore);
    }

    @Override
    public BnplDataStoreImpl get() {
        // A new BnplDataStoreImpl per call; the provider value must be a DataStore<Preferences> or the cast throws.
        return newInstance((DataStore<Preferences>) this.dataStoreProvider.get());
    }
}
