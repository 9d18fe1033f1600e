package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * Every field defaults to an empty string, so a partly filled leg still builds. Flight and route
 * carry no zaa name, unlike the rest.
 */
data class BookingFlightRequest(
  var flight: String = "",
  var route: String ="",
  @zaa(name="deptime") var depTime: String = "",
  @zaa(name="depdate") var depDate: String = "",
  @zaa(name="arrtime") var arrTime: String = "",
  @zaa(name="arrdate") var arrDate: String = "",
  @zaa(name="from_term") var fromTerm: String = "",
  @zaa(name="to_term") var toTerm: String = "",
  @zaa(name="class") var classType: String = "",
  @zaa(name="farebasis") var farebasis: String = ""
)
