package uz.click.evo.data.local.pref.datastore;

import kotlinx.serialization.json.Json;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

public final class WidgetDetailDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;
    private final g5g jsonProvider;

    /**
     * Stores the data store and Json providers; neither is resolved here.
     */
    public WidgetDetailDataStoreImpl_Factory(g5g dataStoreProvider, g5g jsonProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.jsonProvider = jsonProvider;
    }

    public static WidgetDetailDataStoreImpl_Factory create(g5g dataStoreProvider, g5g jsonProvider) {
        return new WidgetDetailDataStoreImpl_Factory(dataStoreProvider, jsonProvider);
    }

    public static WidgetDetailDataStoreImpl newInstance(ir4 dataStore, Json json) {
        return new WidgetDetailDataStoreImpl(dataStore, json);
    }

    @Override
    public WidgetDetailDataStoreImpl get() {
        // Each call reads both providers and builds a new instance, with the casts in
        // newInstance's order, ir4 then Json.
        return newInstance((ir4) this.dataStoreProvider.get(), (Json) this.jsonProvider.get());
    }
}
