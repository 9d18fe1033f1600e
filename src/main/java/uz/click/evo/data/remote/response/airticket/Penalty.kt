/*
 * Holds three FlightPenalty records read from the JSON keys rename, return and noshow. The return
 * key maps to returnFlight because return is a Kotlin keyword.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Parcelize
data class Penalty(
    @Json(name = "rename") val rename: FlightPenalty = FlightPenalty(),
    @Json(name = "return") val returnFlight: FlightPenalty = FlightPenalty(),
    @Json(name = "noshow") val noShow: FlightPenalty = FlightPenalty()
) : Parcelable
