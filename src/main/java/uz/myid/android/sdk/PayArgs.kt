/*
 * Holds the five values of a payment request; only miniAppId may be null.
 */
package uz.myid.android.sdk

data class PayArgs(
    val requestId: String,
    val serviceId: String,
    val amount: String,
    val transactionParam: String,
    val miniAppId: String?
)
