package uz.myid.android.sdk

/**
 * paymentId is serialized under the JSON name payment_id and defaults to 0.
 */
data class PaymentHistoryRequest(
    @field:JsonName(name = "payment_id")
    var paymentId: Long = 0
)
