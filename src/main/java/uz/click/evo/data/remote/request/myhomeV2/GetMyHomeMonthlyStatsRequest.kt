/*
 * Moshi-mapped request body with a single required Long sent as "home_id".
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

data class GetMyHomeMonthlyStatsRequest(
    @Json(name = "home_id")
    val homeId: Long
)
