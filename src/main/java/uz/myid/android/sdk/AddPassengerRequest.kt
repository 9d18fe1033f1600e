package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Each property is serialized under its Json key. Only pdateto and uzairplus may be null.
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
    @Json(name = "uzairplus") val uzAirPlus: String?,
)
