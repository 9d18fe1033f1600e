package uz.click.evo.data.remote.response.myhomeV2

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * One entry of topServices. amount is BigDecimal so money keeps exact decimal places.
 */
data class MyHomeMonthlyDetailsResponse (
        @zaa(name = "title") val title: String,
        @zaa(name = "amount") val amount: BigDecimal,
        @zaa(name = "percent") val percent: Float,
        @zaa(name = "color") val color: String,
    )
