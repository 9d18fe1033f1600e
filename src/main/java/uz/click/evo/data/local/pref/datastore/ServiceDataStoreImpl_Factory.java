package uz.click.evo.data.local.pref.datastore;

import com.google.gson.Gson;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

public final class ServiceDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;
    private final g5g gsonProvider;

    /**
     * Stores both providers; neither is called until get().
     */
    public ServiceDataStoreImpl_Factory(g5g dataStoreProvider, g5g gsonProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ServiceDataStoreImpl_Factory create(g5g dataStoreProvider, g5g gsonProvider) {
        return new ServiceDataStoreImpl_Factory(dataStoreProvider, gsonProvider);
    }

    public static ServiceDataStoreImpl newInstance(ir4 dataStore, Gson gson) {
        return new ServiceDataStoreImpl(dataStore, gson);
    }

    @Override
    public ServiceDataStoreImpl get() {
        // Returns a new instance per call; the first provider must yield ir4 and the second Gson,
        // or the cast throws.
        return newInstance((ir4) this.dataStoreProvider.get(), (Gson) this.gsonProvider.get());
    }
}
