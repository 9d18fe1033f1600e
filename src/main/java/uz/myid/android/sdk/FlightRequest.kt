/*
 * Gson request model describing one flight. Each property is bound to an explicit JSON key through
 * its SerializedName annotation, so Kotlin names can differ from the wire names.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

/**
 * Every field is a mutable String defaulting to empty, so an instance can be built without
 * arguments and filled in afterwards. Any field left unset is sent as an empty string. Keys keep
 * their own spelling, for example "flithtime" and "timetravel", and must match the server exactly.
 */
data class FlightRequest(
        @SerializedName("num")
        var num: String = "",
        @SerializedName("flight")
        var flight: String = "",
        @SerializedName("id_flight")
        var idFlight: String = "",
        @SerializedName("route")
        var route: String = "",
        @SerializedName("deptime")
        var deptime: String = "",
        @SerializedName("arrtime")
        var arrtime: String = "",
        @SerializedName("board")
        var board: String = "",
        @SerializedName("board_name")
        var boardName: String = "",
        @SerializedName("timetravel")
        var timetravel: String = "",
        @SerializedName("from_term")
        var fromTerm: String = "",
        @SerializedName("to_term")
        var toTerm: String = "",
        @SerializedName("flithtime")
        var flithtime: String = "",
        @SerializedName("distance")
        var distance: String = "",
        @SerializedName("flight_name")
        var flightName: String = "",
        @SerializedName("date")
        var date: String = "",
)
