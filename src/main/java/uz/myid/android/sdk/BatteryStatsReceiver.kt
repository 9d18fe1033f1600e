/*
 * Listens for battery-change broadcasts, keeps the latest charge as a percentage, and builds an
 * Attributes set of free storage, free heap memory and, once known, battery level.
 * Registrar.register builds it on the app files directory and registers it for
 * ACTION_BATTERY_CHANGED. create casts its value to UncaughtExceptionInfo, so any other type
 * throws ClassCastException.
 */
package uz.myid.android.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import java.io.File

class BatteryStatsReceiver(@JvmField val storageDir: File) : BroadcastReceiver(), ValueFactory {
    /**
     * Volatile so a value written in onReceive is visible to whichever thread later calls
     * collectMetrics; null until the first broadcast arrives.
     */
    @Volatile
    @JvmField
    var batteryLevel: Double? = null
    override fun onReceive(context: Context, intent: Intent) {
        val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Floating-point division, so it never throws: level 45 and scale 100 give 45.0; missing
        // extras (-1 / -1) give 100.0.
        batteryLevel = level * 100.0 / scale.toFloat()
    }
    override fun create(requestContext: RequestContext, value: Any): Attributes = with(value as UncaughtExceptionInfo) { collectMetrics(requestContext, value) }

    fun collectMetrics(
        requestContext: RequestContext,
        info: UncaughtExceptionInfo
    ): Attributes {
        return Attributes.builder()
            .apply {
                put(DeviceAttributeKeys.FREE_STORAGE, freeStorage)
                put(DeviceAttributeKeys.FREE_MEMORY, freeMemory)
                // The battery attribute is left out entirely while no broadcast has been received.
                batteryLevel?.let { put(DeviceAttributeKeys.BATTERY_LEVEL, it) }
            }
            .build()
    }

    /**
     * Free memory of this runtime's heap, read fresh on every access, not device RAM.
     */
    val freeMemory: Long
        get() = Runtime.getRuntime().freeMemory()
    /**
     * Bytes free on the partition holding storageDir, queried on each read.
     */
    val freeStorage: Long
        get() = storageDir.freeSpace

    companion object Registrar {
        fun register(context: Context): BatteryStatsReceiver {
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val storageDir = context.filesDir
            val receiver = BatteryStatsReceiver(storageDir)
            context.registerReceiver(receiver, filter)
            return receiver
        }
    }
}
