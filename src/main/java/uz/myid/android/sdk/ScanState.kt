/*
 * Scan states: Scanning with an optional partial number and expiry, Success holding an rh3, or
 * Error.
 */
package uz.myid.android.sdk

sealed interface ScanState {
    data class Scanning(
        val partialNumber: String? = null,
        val partialExpiry: String? = null,
    ) : ScanState
    data class Success(val result: rh3) : ScanState
    data object Error : ScanState
}
