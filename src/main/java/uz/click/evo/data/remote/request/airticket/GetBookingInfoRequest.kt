/*
 * Request body for a booking-info query, mapped to JSON keys through Moshi @Json names. Every
 * property is a var with a default, so an empty instance can be filled in step by step. The
 * passengers field starts as a Passengers with zero counts.
 */
package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

data class GetBookingInfoRequest(
    @Json(name = "from")
    var from: String = "",
    @Json(name = "to")
    var to: String = "",
    @Json(name = "fare")
    var fare: String? = null,
    @Json(name = "class")
    var classTicket: String = "",
    @Json(name = "return_class")
    var returnClassTicket: String? = null,
    @Json(name = "date")
    var date: String = "",
    @Json(name = "return_date")
    var returnDate: String? = null,
    @Json(name = "passengers")
    var passengers: Passengers = Passengers()
)
