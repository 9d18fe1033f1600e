package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * The fare and return fields default to null. Other strings default to empty, and passengers
 * defaults to all-zero counts.
 */
data class GetBookingInfoRequest(
    @zaa(name = "from")
    var from: String = "",
    @zaa(name = "to")
    var to: String = "",
    @zaa(name = "fare")
    var fare: String? = null,
    @zaa(name = "class")
    var classTicket: String = "",
    @zaa(name = "return_class")
    var returnClassTicket: String? = null,
    @zaa(name = "date")
    var date: String = "",
    @zaa(name = "return_date")
    var returnDate: String? = null,
    @zaa(name = "passengers")
    var passengers: Passengers = Passengers()
)
