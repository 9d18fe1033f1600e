package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * returnFlight defaults to null rather than an empty list like depart. Phone also defaults to
 * null, while email defaults to empty.
 */
data class BookingRequest(
  @zaa(name = "phone") var phone: String? = null,
  @zaa(name = "email") var email: String = "",
  @zaa(name = "checkvisa") val checkVisa: Boolean = false,
  @zaa(name = "depart") val depart: List<BookingFlightRequest> = emptyList(),
  @zaa(name = "return") val returnFlight: List<BookingFlightRequest>? = null,
  @zaa(name = "passengers") var passengers: List<PassengerRequest> = emptyList()
)
