/*
 * Bundles contact details, flight legs and passengers into one Moshi-mapped booking body.
 */
package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

/**
 * returnFlight is the only list that defaults to null rather than to an empty list, and it maps to
 * the key "return".
 */
data class BookingRequest(
  @Json(name = "phone") var phone: String? = null,
  @Json(name = "email") var email: String = "",
  @Json(name = "checkvisa") val checkVisa: Boolean = false,
  @Json(name = "depart") val depart: List<BookingFlightRequest> = emptyList(),
  @Json(name = "return") val returnFlight: List<BookingFlightRequest>? = null,
  @Json(name = "passengers") var passengers: List<PassengerRequest> = emptyList()
)
