package uz.myid.android.sdk

/**
 * Only the fare and the return-trip fields may be null; the other strings default to empty.
 */
data class GetBookingInfoRequest(
    @JsonName("from")
    var from: String = "",
    @JsonName("to")
    var to: String = "",
    @JsonName("fare")
    var fare: String? = null,
    @JsonName("class")
    var classTicket: String = "",
    @JsonName("return_class")
    var returnClassTicket: String? = null,
    @JsonName("date")
    var date: String = "",
    @JsonName("return_date")
    var returnDate: String? = null,
    @JsonName("passengers")
    var passengers: Passengers = Passengers()
)
