package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Stores the provider without calling it, so a null provider only fails later, at get().
 */
public final class AvailableCardTypesDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public AvailableCardTypesDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static AvailableCardTypesDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new AvailableCardTypesDataStoreImpl_Factory(dataStoreProvider);
    }

    public static AvailableCardTypesDataStoreImpl newInstance(ir4 dataStore) {
        return new AvailableCardTypesDataStoreImpl(dataStore);
    }

    @Override
    public AvailableCardTypesDataStoreImpl get() {
        // Returns a fresh AvailableCardTypesDataStoreImpl per call; the provider is asked again
        // each time.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
