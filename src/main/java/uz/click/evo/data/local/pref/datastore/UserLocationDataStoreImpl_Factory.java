package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Factory for UserLocationDataStoreImpl; the provider is read lazily.
 */
public final class UserLocationDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public UserLocationDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static UserLocationDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new UserLocationDataStoreImpl_Factory(dataStoreProvider);
    }

    public static UserLocationDataStoreImpl newInstance(ir4 dataStore) {
        return new UserLocationDataStoreImpl(dataStore);
    }

    @Override
    public UserLocationDataStoreImpl get() {
        // Every call returns a distinct instance; the provider value must be an ir4 or the cast
        // fails.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
