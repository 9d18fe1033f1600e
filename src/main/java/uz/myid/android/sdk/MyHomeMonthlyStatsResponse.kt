package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * No field has a default, so every one must be supplied; totalAmount stays an exact BigDecimal.
 */
data class MyHomeMonthlyStatsResponse(
    @field:JsonName(name = "month") val month: String,
    @field:JsonName(name = "month_short") val monthShort: String,
    @field:JsonName(name = "total_amount") val totalAmount: BigDecimal,
    @field:JsonName(name = "top_services") val topServices: List<MyHomeMonthlyDetailsResponse>
)
