package uz.myid.android.sdk

/**
 * Sent under the key "datetime", not under the property name.
 */
data class TimeSyncRequest(
    @JsonName(name = "datetime")
    val dataTime: Long
)
