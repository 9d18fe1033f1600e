package uz.click.evo.data.remote.request.airticket

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and Gson keeps "" for
 * keys missing from the JSON. The key "flithtime" is spelled as it stands and must match the other
 * side exactly, even if the Kotlin property is renamed.
 */
data class FlightRequest(
    @SerializedName("num")
    var num: String = "",//(string, optional): Raqam; ,
    @SerializedName("flight")
    var flight: String = "", // (string, optional): Parvoz; ,
    @SerializedName("id_flight")
    var idFlight: String = "", // (string, optional): Parvoz ID'si; ,
    @SerializedName("route")
    var route: String = "", // (string, optional): Marshrut; ,
    @SerializedName("deptime")
    var deptime: String = "", // (string, optional): Jo'nash vaqti; ,
    @SerializedName("arrtime")
    var arrtime: String = "", // (string, optional): Kelish vaqti; ,
    @SerializedName("board")
    var board: String = "", // (string, optional): Bort raqami; ,
    @SerializedName("board_name")
    var boardName: String = "", // (string, optional): Bort nomi; ,
    @SerializedName("timetravel")
    var timetravel: String = "", // (string, optional): Sayohat vaqti; ,
    @SerializedName("from_term")
    var fromTerm: String = "", // (string, optional): Qayerdan terminal; ,
    @SerializedName("to_term")
    var toTerm: String = "", // (string, optional): Qayerga terminal; ,
    @SerializedName("flithtime")
    var flithtime: String = "", // (string, optional): Parvoz vaqti; ,
    @SerializedName("distance")
    var distance: String = "", // (string, optional): Masofa; ,
    @SerializedName("flight_name")
    var flightName: String = "", // (string, optional): Parvoz nomi; ,
    @SerializedName("date")
    var date: String = "", // (string, optional): Sana;
)
