package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * Only returnDate defaults to null instead of "". Each instance gets its own new Passengers() by
 * default.
 */
data class GetAirWaysFlightsRequest(
    @field:zaa(name="from")
    var from:String="", //(string, optional): Qayerdan; ,
    @field:zaa(name="to")
    var to:String="", //(string, optional): Qayerga; ,
    @field:zaa(name="date")
    var date:String="", //(string, optional): Sana;,
    @field:zaa(name="return_date")
    var returnDate:String?=null, //(string, optional): Sana;,
    @field:zaa(name="passengers")
    var passengers: Passengers = Passengers()
)
