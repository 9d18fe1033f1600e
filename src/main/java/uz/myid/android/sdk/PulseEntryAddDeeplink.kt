package uz.myid.android.sdk

/**
 * Both fields default to empty strings when they are not supplied.
 */
data class PulseEntryAddDeeplink(
    @field:JsonKey(name = "type") val type: String = "",
    @field:JsonKey(name = "deeplink") val deeplink: String = "",
)
