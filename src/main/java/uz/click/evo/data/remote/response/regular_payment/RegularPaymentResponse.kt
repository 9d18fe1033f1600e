/*
 * Moshi maps one regular payment from JSON into this record: its amount, timestamp, optional
 * parameter, payment id and the nested service.
 */
package uz.click.evo.data.remote.response.regular_payment

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * Every field except service has a default value; service is nullable and has no default.
 */
data class RegularPaymentResponse(
    @Json(name = "amount") val amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "datetime") val datetime: Long = 0,
    @Json(name = "parameter") val parameter: String? = null,
    @Json(name = "payment_id") val paymentId: String = "",
    @Json(name = "service") val service: RegularPaymentService?
)
