/*
 * Mutable Moshi model for one flight booking request, where every field is a string that defaults
 * to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class BookingFlightRequest(
    var flight: String = "",
    var route: String = "",
    @field:Json(name = "deptime") var depTime: String = "",
    @field:Json(name = "depdate") var depDate: String = "",
    @field:Json(name = "arrtime") var arrTime: String = "",
    @field:Json(name = "arrdate") var arrDate: String = "",
    @field:Json(name = "from_term") var fromTerm: String = "",
    @field:Json(name = "to_term") var toTerm: String = "",
    @field:Json(name = "class") var classType: String = "",
    @field:Json(name = "farebasis") var farebasis: String = ""
)
