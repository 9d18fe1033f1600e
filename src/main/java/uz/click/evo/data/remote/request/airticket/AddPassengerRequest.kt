/*
 * Carries one passenger's details for a request body. Moshi writes each property under the
 * lowercase key named in its @Json annotation.
 */
package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

/**
 * Only pDateTo and uzAirPlus may be null, and all other fields must be given at construction.
 */
data class AddPassengerRequest(
    @Json(name = "internal") val internal: Int,
    @Json(name = "family") val family: String,
    @Json(name = "name") val name: String,
    @Json(name = "birthday") val birthday: String,
    @Json(name = "gender") val gender: String,
    @Json(name = "nationality") val nationality: String,
    @Json(name = "document") val document: String,
    @Json(name = "number") val number: String,
    @Json(name = "pdatefrom") val pDateFrom: String,
    @Json(name = "pdateto") val pDateTo: String?,
    @Json(name = "uzairplus") val uzAirPlus: String?
)
