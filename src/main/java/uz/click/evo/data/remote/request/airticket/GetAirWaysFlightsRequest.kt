package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

/**
 * Only returnDate defaults to null instead of "". Each instance gets its own new Passengers() by
 * default.
 */
data class GetAirWaysFlightsRequest(
    @field:Json(name="from")
    var from:String="", //(string, optional): Qayerdan; ,
    @field:Json(name="to")
    var to:String="", //(string, optional): Qayerga; ,
    @field:Json(name="date")
    var date:String="", //(string, optional): Sana;,
    @field:Json(name="return_date")
    var returnDate:String?=null, //(string, optional): Sana;,
    @field:Json(name="passengers")
    var passengers: Passengers = Passengers()
)
