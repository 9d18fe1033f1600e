/*
 * Request body that Moshi serializes with the home identifier under the JSON key home_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetMyHomeMonthlyStatsRequest(
    @Json(name = "home_id")
    val homeId: Long
)
