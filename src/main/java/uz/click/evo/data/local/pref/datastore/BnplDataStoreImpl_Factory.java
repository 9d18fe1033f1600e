package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Factory for BnplDataStoreImpl; nothing is resolved until get().
 */
public final class BnplDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public BnplDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static BnplDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new BnplDataStoreImpl_Factory(dataStoreProvider);
    }

    public static BnplDataStoreImpl newInstance(ir4 dataStore) {
        return new BnplDataStoreImpl(dataStore);
    }

    @Override
    public BnplDataStoreImpl get() {
        // A new BnplDataStoreImpl per call; the provider value must be an ir4 or the cast throws.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
