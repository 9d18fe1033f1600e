package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * amount is a BigDecimal, so it keeps its exact decimal value. color stays an unparsed string.
 */
data class MyHomeMonthlyDetailsResponse(
    @t3d(name = "title") val title: String,
    @t3d(name = "amount") val amount: BigDecimal,
    @t3d(name = "percent") val percent: Float,
    @t3d(name = "color") val color: String,
)
