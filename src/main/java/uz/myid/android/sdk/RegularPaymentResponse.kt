/*
 * Moshi model of a regular payment: a BigDecimal amount, a Long datetime, an optional parameter, a
 * payment_id and a nullable service that has no default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

internal data class RegularPaymentResponse(
    @field:Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "datetime")
    val datetime: Long = 0L,
    @field:Json(name = "parameter")
    val parameter: String? = null,
    @field:Json(name = "payment_id")
    val paymentId: String = "",
    @field:Json(name = "service")
    val service: RegularPaymentService?,
)
