/*
 * Reports whether the device runs Android 8.0 (API 26) or newer, the floor for MapKit use.
 */
package uz.click.sdui.map

import android.os.Build

internal object MapFeatureAvailability {

    private const val MIN_SUPPORTED_MAP_KIT_SDK = Build.VERSION_CODES.O // Android 8.0

    val isMapKitSupported: Boolean
        get() = Build.VERSION.SDK_INT >= MIN_SUPPORTED_MAP_KIT_SDK
}
