/*
 * Holds passenger counts per age group, each defaulting to zero. It is nested under the
 * "passengers" key of GetBookingInfoRequest.
 */
package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

data class Passengers(
    @Json(name = "adult")
    var adult: Int = 0,
    @Json(name = "child")
    var child: Int = 0,
    @Json(name = "infant")
    var infant: Int = 0
)
