package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The t3d names are the keys used, not the property names; pDateFrom and pDateTo differ in case
 * from theirs.
 */
@Parcelize
data class Passenger(
    @field:t3d(name = "family") val family: String,
    @field:t3d(name = "name") val name: String,
    @field:t3d(name = "gender") val gender: String,
    @field:t3d(name = "birthday") val birthday: String,
    @field:t3d(name = "document") val document: String,
    @field:t3d(name = "number") val number: String,
    @field:t3d(name = "pdatefrom") val pDateFrom: String,
    @field:t3d(name = "pdateto") val pDateTo: String,
    @field:t3d(name = "nationality") val nationality: String,
    @field:t3d(name = "uzairplus") val uzairplus: String,
    @field:t3d(name = "title") val title: String
) : Parcelable
