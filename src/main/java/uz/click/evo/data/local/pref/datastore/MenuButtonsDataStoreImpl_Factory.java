package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Factory for MenuButtonsDataStoreImpl; the constructor does no work beyond storing the provider.
 */
public final class MenuButtonsDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public MenuButtonsDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MenuButtonsDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new MenuButtonsDataStoreImpl_Factory(dataStoreProvider);
    }

    public static MenuButtonsDataStoreImpl newInstance(ir4 dataStore) {
        return new MenuButtonsDataStoreImpl(dataStore);
    }

    @Override
    public MenuButtonsDataStoreImpl get() {
        // Not cached: repeated calls return distinct instances, each from a fresh provider read.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
