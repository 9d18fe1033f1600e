package uz.click.evo.data.local.pref.datastore;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

/**
 * Builds AssistantDataStoreImpl only when get() is called; the constructor just keeps the
 * provider.
 */
public final class AssistantDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;

    public AssistantDataStoreImpl_Factory(g5g dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static AssistantDataStoreImpl_Factory create(g5g dataStoreProvider) {
        return new AssistantDataStoreImpl_Factory(dataStoreProvider);
    }

    public static AssistantDataStoreImpl newInstance(ir4 dataStore) {
        return new AssistantDataStoreImpl(dataStore);
    }

    @Override
    public AssistantDataStoreImpl get() {
        // Every call creates a new instance, and a provider value that is not an ir4 fails here
        // with ClassCastException.
        return newInstance((ir4) this.dataStoreProvider.get());
    }
}
