package uz.click.evo.data.local.pref.datastore;

import kotlinx.serialization.json.Json;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

public final class ReportAdsDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;
    private final g5g jsonProvider;

    /**
     * Stores both providers; neither is called until get().
     */
    public ReportAdsDataStoreImpl_Factory(g5g dataStoreProvider, g5g jsonProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.jsonProvider = jsonProvider;
    }

    public static ReportAdsDataStoreImpl_Factory create(g5g dataStoreProvider, g5g jsonProvider) {
        return new ReportAdsDataStoreImpl_Factory(dataStoreProvider, jsonProvider);
    }

    public static ReportAdsDataStoreImpl newInstance(ir4 dataStore, Json json) {
        return new ReportAdsDataStoreImpl(dataStore, json);
    }

    @Override
    public ReportAdsDataStoreImpl get() {
        // Each call reads both providers again and returns a new instance; a value of the wrong
        // type throws ClassCastException.
        return newInstance((ir4) this.dataStoreProvider.get(), (Json) this.jsonProvider.get());
    }
}
