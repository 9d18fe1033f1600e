/*
 * Moshi request body carrying paymentId as JSON payment_id, default 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PaymentHistoryRequest(
    @field:Json(name = "payment_id")
    var paymentId: Long = 0
)
