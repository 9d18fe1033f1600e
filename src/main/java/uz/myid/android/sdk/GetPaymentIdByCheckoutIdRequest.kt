/*
 * Moshi request body carrying one required checkout id as checkout_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetPaymentIdByCheckoutIdRequest(
    @Json(name = "checkout_id")
    val checkoutId: String
)
