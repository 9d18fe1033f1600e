package uz.myid.android.sdk

/**
 * Carries only the payment id, under the "payment_id" key.
 */
data class CheckPaymentVisaToWallet(
    @field:JsonName(name = "payment_id") val paymentId: String,
)
