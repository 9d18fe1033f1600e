/*
 * Request body that Moshi serializes with a checkout identifier under the key checkout_id.
 */
package uz.click.evo.data.remote.request.bnpl

import com.squareup.moshi.Json

data class GetPaymentIdByCheckoutIdRequest(
    @Json(name = "checkout_id")
    val checkoutId : String
)
