/*
 * Pairs an SMP entry point type with its deeplink string.
 */
package uz.myid.android.sdk

internal data class SmpEntryPointState(
    val type: SmpEntryPointType,
    val deeplink: String
)
