/*
 * Mutable status and trace for one fixed endpoint.
 */
package uz.myid.android.sdk

data class RequestStatus(
    val endpoint: String,
    var status: String,
    var trace: Trace?,
)
