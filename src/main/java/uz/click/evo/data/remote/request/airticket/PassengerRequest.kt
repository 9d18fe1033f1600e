package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

/**
 * All eleven fields are required non-null strings with no defaults. The property document is
 * annotated with the name doctype rather than its own name.
 */
data class PassengerRequest(
    @Json(name = "family") val family: String,
    @Json(name = "name") val name: String,
    @Json(name = "gender") val gender: String,
    @Json(name = "birthday") val birthday: String,
    @Json(name = "doctype") val document: String,
    @Json(name = "number") val number: String,
    @Json(name = "pdatefrom") val pDateFrom: String,
    @Json(name = "pdateto") val pDateTo: String,
    @Json(name = "nationality") val nationality: String,
    @Json(name = "uzairplus") val uzairplus: String,
    @Json(name = "title") val title: String
)
