/*
 * Passenger request body serialized by Moshi. Each property is written under the key named in its
 * @field:Json annotation, so document is sent as "doctype" and pDateFrom as "pdatefrom". Every
 * field is a non-null String.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PassengerRequest(
    @field:Json(name = "family") val family: String,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "gender") val gender: String,
    @field:Json(name = "birthday") val birthday: String,
    @field:Json(name = "doctype") val document: String,
    @field:Json(name = "number") val number: String,
    @field:Json(name = "pdatefrom") val pDateFrom: String,
    @field:Json(name = "pdateto") val pDateTo: String,
    @field:Json(name = "nationality") val nationality: String,
    @field:Json(name = "uzairplus") val uzairplus: String,
    @field:Json(name = "title") val title: String,
)
