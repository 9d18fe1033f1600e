package uz.myid.android.sdk

/**
 * JsonName maps fields to snake_case keys. returnDate stays null unless it is set.
 */
public data class GetAirWaysFlightsRequest(
    @field:JsonName(name = "from")
    var from: String = "",
    @field:JsonName(name = "to")
    var to: String = "",
    @field:JsonName(name = "date")
    var date: String = "",
    @field:JsonName(name = "return_date")
    var returnDate: String? = null,
    @field:JsonName(name = "passengers")
    var passengers: Passengers = Passengers()
)
