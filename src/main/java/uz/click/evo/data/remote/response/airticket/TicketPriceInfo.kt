/*
 * Prices for adult, child and infant passengers; Parcelable, so BookingInfo can carry it in its
 * own prices field.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TicketPriceInfo(
    @Json(name = "adult")
    var adult: Double = 0.0,
    @Json(name = "child")
    var child: Double = 0.0,
    @Json(name = "infant")
    var infant: Double = 0.0
) : Parcelable
