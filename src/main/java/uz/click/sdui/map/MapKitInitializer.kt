/*
 * Initializes MapKit once per process and forwards start and stop calls to it only after that.
 * ensureInitialized does nothing below the supported API level. It uses a volatile flag with
 * double-checked locking, so concurrent callers run the initialization once.
 */
package uz.click.sdui.map

import android.content.Context
import com.yandex.mapkit.MapKitFactory
import uz.click.sdui.utils.LogManager

internal object MapKitInitializer {

    private const val TAG = "MapKitInitializer"

    @Volatile
    private var initialized = false

    fun ensureInitialized(context: Context) {
        LogManager.log(TAG, "ensureInitialized")
        if (!MapFeatureAvailability.isMapKitSupported) {
            LogManager.log(TAG, "MapKit unsupported on this device, skip initialize")
            return
        }

        // The fast path avoids taking the lock once initialized.
        if (initialized) return

        synchronized(this) {
            if (initialized) return
            runCatching {
                // A failure while setting the key is only printed; initialization still proceeds.
                MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
            }.onFailure {
                it.printStackTrace()
            }
            MapKitFactory.initialize(context.applicationContext)
            initialized = true
        }
    }

    fun onStart() {
        // Skipped when never initialized, including on unsupported devices.
        if (!initialized) return
        MapKitFactory.getInstance().onStart()
    }

    fun onStop() {
        if (!initialized) return
        MapKitFactory.getInstance().onStop()
    }
}
