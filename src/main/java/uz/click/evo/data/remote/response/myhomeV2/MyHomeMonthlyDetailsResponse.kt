/*
 * Holds one top-service entry of a monthly stats reply, with Moshi mapping each JSON key to a
 * property.
 */
package uz.click.evo.data.remote.response.myhomeV2

import java.math.BigDecimal

import com.squareup.moshi.Json

data class MyHomeMonthlyDetailsResponse (
        @Json(name = "title") val title: String,
        @Json(name = "amount") val amount: BigDecimal,
        @Json(name = "percent") val percent: Float,
        @Json(name = "color") val color: String,
    )
