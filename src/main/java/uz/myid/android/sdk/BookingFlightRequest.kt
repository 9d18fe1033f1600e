package uz.myid.android.sdk

/**
 * Annotated fields use a different JSON name; every field defaults to empty string, so a
 * no-argument constructor exists.
 */
data class BookingFlightRequest(
    var flight: String = "",
    var route: String = "",
    @field:JsonName(name = "deptime") var depTime: String = "",
    @field:JsonName(name = "depdate") var depDate: String = "",
    @field:JsonName(name = "arrtime") var arrTime: String = "",
    @field:JsonName(name = "arrdate") var arrDate: String = "",
    @field:JsonName(name = "from_term") var fromTerm: String = "",
    @field:JsonName(name = "to_term") var toTerm: String = "",
    @field:JsonName(name = "class") var classType: String = "",
    @field:JsonName(name = "farebasis") var farebasis: String = ""
)
