package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Factory for UserDataStoreImpl; the provider is resolved only in get().
 */
public final class UserDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public UserDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static UserDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new UserDataStoreImpl_Factory(dataStoreProvider);
    }

    public static UserDataStoreImpl newInstance(ir4 dataStore) {
        return new UserDataStoreImpl(dataStore);
    }

    @Override
    public UserDataStoreImpl get() {
        // Each call creates a new instance; a non-ir4 provider value throws ClassCastException.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
