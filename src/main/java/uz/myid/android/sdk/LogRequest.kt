/*
 * Pairs request and device ids with the from and to session requests.
 */
package uz.myid.android.sdk

data class LogRequest(
    val requestId: String,
    val deviceId: String,
    val from: SessionRequest,
    val to: SessionRequest
)
