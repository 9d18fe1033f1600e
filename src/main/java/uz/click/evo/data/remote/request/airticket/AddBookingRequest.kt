/*
 * Gson booking body with contact phone and email, a departure flight that is always present, an
 * optional return flight sent under the key "return", and the passenger list.
 */
package uz.click.evo.data.remote.request.airticket

import com.google.gson.annotations.SerializedName

data class AddBookingRequest(
    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("email")
    var email: String = "",

    @SerializedName("depart")
    var depart: FlightRequest = FlightRequest(),

    @SerializedName("return")
    var returnFlight: FlightRequest? = null,

    @SerializedName("passengers")
    var passengers: List<PassengerRequest> = emptyList()
)
