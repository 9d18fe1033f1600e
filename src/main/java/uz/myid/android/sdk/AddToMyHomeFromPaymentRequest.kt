package uz.myid.android.sdk

/**
 * Both IDs default to 0. The JSON keys use snake_case names.
 */
data class AddToMyHomeFromPaymentRequest(
    @field:JsonName(name = "payment_id") var paymentId: Long = 0,
    @field:JsonName(name = "myhome_id") var myHomeId: Long = 0,
)
