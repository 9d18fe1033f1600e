/*
 * Holds one month's payment summary mapped by Moshi from JSON: its name, short name, total and top
 * services.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class MyHomeMonthlyStatsResponse(
    @field:Json(name = "month") val month: String,
    @field:Json(name = "month_short") val monthShort: String,
    @field:Json(name = "total_amount") val totalAmount: BigDecimal,
    @field:Json(name = "top_services") val topServices: List<MyHomeMonthlyDetailsResponse>
)
