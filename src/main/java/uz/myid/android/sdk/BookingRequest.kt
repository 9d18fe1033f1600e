/*
 * Holds a booking payload that Moshi maps to JSON: contact fields, a visa-check flag, departure
 * and optional return flight lists, and the passengers.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class BookingRequest(
    @Json(name = "phone")
    var phone: String? = null,
    @Json(name = "email")
    var email: String = "",
    @Json(name = "checkvisa")
    val checkVisa: Boolean = false,
    @Json(name = "depart")
    val depart: List<BookingFlightRequest> = emptyList(),
    @Json(name = "return")
    val returnFlight: List<BookingFlightRequest>? = null,
    @Json(name = "passengers")
    var passengers: List<PassengerRequest> = emptyList()
)
