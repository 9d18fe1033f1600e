/*
 * Carries one month's stats from JSON: month names, a BigDecimal total and the nested top-service
 * entries, all read by Moshi.
 */
package uz.click.evo.data.remote.response.myhomeV2

import java.math.BigDecimal

import com.squareup.moshi.Json

data class MyHomeMonthlyStatsResponse(
        @Json(name = "month") val month: String,
        @Json(name = "month_short") val monthShort: String,
        @Json(name = "total_amount") val totalAmount: BigDecimal,
        @Json(name = "top_services") val topServices: List<MyHomeMonthlyDetailsResponse>,
    )
