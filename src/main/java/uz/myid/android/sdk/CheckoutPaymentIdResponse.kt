/*
 * Holds the payment id that Moshi reads from the JSON field payment_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CheckoutPaymentIdResponse(
    @field:Json(name = "payment_id")
    val paymentId: Long
)
