/*
 * Pairs a pulse entry type with the deeplink string to add.
 */
package uz.myid.android.sdk

data class PulseEntryAddDeeplinkDto(
    val type: PulseEntryType,
    val deeplink: String
)
