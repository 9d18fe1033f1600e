/*
 * Moshi model of one entry with title, exact BigDecimal amount, percent and color; every field is
 * required.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class MyHomeMonthlyDetailsResponse(
    @Json(name = "title") val title: String,
    @Json(name = "amount") val amount: BigDecimal,
    @Json(name = "percent") val percent: Float,
    @Json(name = "color") val color: String,
)
