package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * The JSON keys are account_id and payment_list, set by the Json annotations.
 */
data class MultiPaymentRequest(
    @field:Json(name = "account_id") val accountId: Long,
    @field:Json(name = "payment_list") val payments: List<MultiPaymentRequestItem>
)
