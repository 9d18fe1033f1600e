/*
 * Initializes the Yandex MapKit library once per loaded class. initialize uses double-checked
 * locking on a volatile flag, and the first caller sets the API key and starts MapKit with the
 * application context.
 */
package uz.myid.android.sdk;

import android.content.Context;

import com.yandex.mapkit.MapKitFactory;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class MapKitInitializer2 {
    public static final int DEFAULT_CODE = 8;
    public static final MapKitInitializer2 INSTANCE = new MapKitInitializer2();
    public static volatile boolean initialized;

    public final void initialize(Context context) {
        // The unsynchronized check lets later calls return without locking; the second check
        // inside the lock stops two racing first calls from both initializing.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    MapKitInitializer2 instance = INSTANCE;
                    Context applicationContext = context.getApplicationContext();
                    instance.setApiKeyAndInit(applicationContext);
                    // The flag is set only after setApiKeyAndInit returns, so if that throws, a
                    // later call tries again.
                    initialized = true;
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
    }

    public final void setApiKeyAndInit(Context context) {
        String apiKey = "YOUR_MAPKIT_API_KEY";
        if (StringsKt.isBlank("YOUR_MAPKIT_API_KEY")) {
            apiKey = null;
        }
        if (apiKey != null) {
            Object result;
            try {
                Result3.Companion companion = Result3.companion;
                MapKitFactory.setApiKey(apiKey);
                result = Result3.constructorImpl(Unit.INSTANCE);
            } catch (Throwable th) {
                Result3.Companion companion2 = Result3.companion;
                result = Result3.constructorImpl(ResultKt.createFailure(th));
            }
            Result3.consume(result);
        }
        MapKitFactory.initialize(context);
    }
}
