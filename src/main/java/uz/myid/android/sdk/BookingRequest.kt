package uz.myid.android.sdk

/**
 * returnFlight uses the JSON key return. It is nullable, while depart defaults to an empty list.
 */
data class BookingRequest(
    @JsonField(name = "phone")
    var phone: String? = null,
    @JsonField(name = "email")
    var email: String = "",
    @JsonField(name = "checkvisa")
    val checkVisa: Boolean = false,
    @JsonField(name = "depart")
    val depart: List<BookingFlightRequest> = emptyList(),
    @JsonField(name = "return")
    val returnFlight: List<BookingFlightRequest>? = null,
    @JsonField(name = "passengers")
    var passengers: List<PassengerRequest> = emptyList()
)
