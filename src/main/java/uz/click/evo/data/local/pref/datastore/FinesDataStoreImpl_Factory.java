package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Factory for FinesDataStoreImpl; the provider is kept, not resolved, at construction.
 */
public final class FinesDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public FinesDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static FinesDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new FinesDataStoreImpl_Factory(dataStoreProvider);
    }

    public static FinesDataStoreImpl newInstance(ir4 dataStore) {
        return new FinesDataStoreImpl(dataStore);
    }

    @Override
    public FinesDataStoreImpl get() {
        // Each call builds a new FinesDataStoreImpl; a non-ir4 provider value throws
        // ClassCastException.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
