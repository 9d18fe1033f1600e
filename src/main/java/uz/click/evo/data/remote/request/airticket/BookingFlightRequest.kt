package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

/**
 * Every field defaults to an empty string, so a partly filled leg still builds. Flight and route
 * carry no JSON name, unlike the rest.
 */
data class BookingFlightRequest(
  var flight: String = "",
  var route: String ="",
  @Json(name="deptime") var depTime: String = "",
  @Json(name="depdate") var depDate: String = "",
  @Json(name="arrtime") var arrTime: String = "",
  @Json(name="arrdate") var arrDate: String = "",
  @Json(name="from_term") var fromTerm: String = "",
  @Json(name="to_term") var toTerm: String = "",
  @Json(name="class") var classType: String = "",
  @Json(name="farebasis") var farebasis: String = ""
)
