/*
 * Holds one payment's status, amount and display details, with each property mapped to a JSON key
 * by @Json; every property has a default, with amount starting at BigDecimal.ZERO.
 */
package uz.click.evo.data.remote.response.transfer.chat

import java.math.BigDecimal
import com.squareup.moshi.Json

data class Payment(
    @Json(name = "status" ) var status: Int = 0,
    @Json(name = "status_note" ) var statusNote: String = "",
    @Json(name = "status_text" ) var statusText: String = "",
    @Json(name = "payment_id" ) var paymentId: String? = null,
    @Json(name = "amount" ) var amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "pan_masked" ) var panMasked: String? = null,
    @Json(name = "service_name" ) var serviceName: String? = null,
    @Json(name = "service_image" ) var serviceImage: String? = null
)
