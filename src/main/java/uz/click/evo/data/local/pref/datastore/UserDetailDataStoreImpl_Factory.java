package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Factory for UserDetailDataStoreImpl; construction stores the provider and nothing else.
 */
public final class UserDetailDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public UserDetailDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static UserDetailDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new UserDetailDataStoreImpl_Factory(dataStoreProvider);
    }

    public static UserDetailDataStoreImpl newInstance(ir4 dataStore) {
        return new UserDetailDataStoreImpl(dataStore);
    }

    @Override
    public UserDetailDataStoreImpl get() {
        // Nothing is cached: every call reads the provider and builds a new object.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
