/*
 * Holds the settings of a time sync run. Builder starts from fixed defaults, and build passes its
 * current values, including the same servers list instance, into a new SyncConfig.
 */
package uz.myid.android.sdk

class SyncConfig(
    val timeoutMs: Int,
    val servers: ArrayList<String>,
    val sampleCount: Int,
    val thresholdHigh: Float,
    val thresholdLow: Float,
    val intervalMs : Int,
    val cacheDurationMs : Long,
    val enabled : Boolean,
    val persistent : Boolean,
    val allowFallback : Boolean,
) {
    class Builder {
        /**
         * Defaults: 30 s timeout, a single server, and 50 samples at 750 ms apart. Both thresholds
         * are 100, and results are cached for one hour.
         */
        var timeoutMs: Int = 30000
        var servers: ArrayList<String> = arrayListOf("time.google.com")
        var sampleCount: Int = 50
        var thresholdHigh: Float = 100f
        var thresholdLow: Float = 100f
        var intervalMs: Int = 750
        var cacheDurationMs: Long = 3600000L
        var enabled : Boolean = true
        var persistent : Boolean = true
        var allowFallback : Boolean = true

        fun build(): SyncConfig {
            return SyncConfig(timeoutMs, servers, sampleCount, thresholdHigh, thresholdLow, intervalMs, cacheDurationMs, enabled, persistent, allowFallback)
        }
    }
}
