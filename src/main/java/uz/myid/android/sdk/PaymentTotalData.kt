/*
 * Holds nullable income and expense totals, mapped from JSON fields of the same names and
 * defaulting to zero.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

internal data class PaymentTotalData(
    @field:Json(name = "income")
    val income: BigDecimal? = BigDecimal.ZERO,
    @field:Json(name = "expense")
    val expense: BigDecimal? = BigDecimal.ZERO
)
