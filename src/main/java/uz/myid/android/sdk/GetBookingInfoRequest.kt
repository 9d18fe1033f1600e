/*
 * Holds trip query fields, each tied to a JSON key by Moshi's @Json name.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * All properties are vars with defaults; only fare and the return fields may be null.
 */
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
