package uz.click.evo.data.local.pref.datastore;

import com.google.gson.Gson;

import uz.myid.android.sdk.g5g;
import uz.myid.android.sdk.ir4;
import uz.myid.android.sdk.th7;

public final class WidgetAppSettingDataStoreImpl_Factory implements th7 {
    private final g5g dataStoreProvider;
    private final g5g gsonProvider;

    /**
     * Stores the data store and Gson providers; neither is resolved here.
     */
    public WidgetAppSettingDataStoreImpl_Factory(g5g dataStoreProvider, g5g gsonProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    public static WidgetAppSettingDataStoreImpl_Factory create(g5g dataStoreProvider, g5g gsonProvider) {
        return new WidgetAppSettingDataStoreImpl_Factory(dataStoreProvider, gsonProvider);
    }

    public static WidgetAppSettingDataStoreImpl newInstance(ir4 dataStore, Gson gson) {
        return new WidgetAppSettingDataStoreImpl(dataStore, gson);
    }

    @Override
    public WidgetAppSettingDataStoreImpl get() {
        // Both providers are read on each call, and the casts must match newInstance's order, ir4
        // then Gson.
        return newInstance((ir4) this.dataStoreProvider.get(), (Gson) this.gsonProvider.get());
    }
}
