package uz.myid.android.sdk

/**
 * The JSON keys are account_id and payment_list, set by the t3d annotations.
 */
data class MultiPaymentRequest(
    @field:t3d(name = "account_id") val accountId: Long,
    @field:t3d(name = "payment_list") val payments: List<MultiPaymentRequestItem>
)
