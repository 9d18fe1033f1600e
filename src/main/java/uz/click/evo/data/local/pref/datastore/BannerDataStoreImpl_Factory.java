package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Factory for BannerDataStoreImpl; the provider is read lazily, never in the constructor.
 */
public final class BannerDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public BannerDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static BannerDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new BannerDataStoreImpl_Factory(dataStoreProvider);
    }

    public static BannerDataStoreImpl newInstance(ir4 dataStore) {
        return new BannerDataStoreImpl(dataStore);
    }

    @Override
    public BannerDataStoreImpl get() {
        // No caching: each call yields a new object, and a wrongly typed provider value throws
        // ClassCastException.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
