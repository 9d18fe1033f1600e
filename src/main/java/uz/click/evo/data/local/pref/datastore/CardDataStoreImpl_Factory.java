package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Factory for CardDataStoreImpl; construction only stores the provider.
 */
public final class CardDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public CardDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static CardDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new CardDataStoreImpl_Factory(dataStoreProvider);
    }

    public static CardDataStoreImpl newInstance(ir4 dataStore) {
        return new CardDataStoreImpl(dataStore);
    }

    @Override
    public CardDataStoreImpl get() {
        // A new instance each call, built from whatever the provider returns now, cast to ir4.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
