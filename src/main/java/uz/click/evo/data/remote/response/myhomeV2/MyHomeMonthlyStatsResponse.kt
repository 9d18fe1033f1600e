package uz.click.evo.data.remote.response.myhomeV2

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Totals for one month. toEntity does not copy topServices, so they are stored as separate detail
 * rows.
 */
data class MyHomeMonthlyStatsResponse(
        @zaa(name = "month") val month: String,
        @zaa(name = "month_short") val monthShort: String,
        @zaa(name = "total_amount") val totalAmount: BigDecimal,
        @zaa(name = "top_services") val topServices: List<MyHomeMonthlyDetailsResponse>,
    )
