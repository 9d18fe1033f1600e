package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Json maps fields to snake_case keys. returnDate stays null unless it is set.
 */
public data class GetAirWaysFlightsRequest(
    @field:Json(name = "from")
    var from: String = "",
    @field:Json(name = "to")
    var to: String = "",
    @field:Json(name = "date")
    var date: String = "",
    @field:Json(name = "return_date")
    var returnDate: String? = null,
    @field:Json(name = "passengers")
    var passengers: Passengers = Passengers()
)
