package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.zaa

/**
 * Each penalty defaults to an empty FlightPenalty, so these properties are never null.
 */
@Parcelize
data class Penalty(
    @zaa(name = "rename") val rename: FlightPenalty = FlightPenalty(),
    @zaa(name = "return") val returnFlight: FlightPenalty = FlightPenalty(),
    @zaa(name = "noshow") val noShow: FlightPenalty = FlightPenalty()
) : Parcelable
