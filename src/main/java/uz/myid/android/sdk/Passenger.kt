package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Json names are the keys used, not the property names; pDateFrom and pDateTo differ in case
 * from theirs.
 */
@Parcelize
data class Passenger(
    @field:Json(name = "family") val family: String,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "gender") val gender: String,
    @field:Json(name = "birthday") val birthday: String,
    @field:Json(name = "document") val document: String,
    @field:Json(name = "number") val number: String,
    @field:Json(name = "pdatefrom") val pDateFrom: String,
    @field:Json(name = "pdateto") val pDateTo: String,
    @field:Json(name = "nationality") val nationality: String,
    @field:Json(name = "uzairplus") val uzairplus: String,
    @field:Json(name = "title") val title: String
) : Parcelable
