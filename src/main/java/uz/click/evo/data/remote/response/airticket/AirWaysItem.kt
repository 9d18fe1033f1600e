package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import uz.myid.android.sdk.zaa

/**
 * returnWays stays null when absent, while string fields default to empty; Parcelize writes every
 * constructor property.
 */
@Parcelize
data class AirWaysItem(
    @field:zaa(name = "code") var code: String = "",
    @field:zaa(name = "city") var city: String = "",
    @field:zaa(name = "country") var country: String = "",
    @field:zaa(name = "internal") var internal: String = "",
    @field:zaa(name = "return") var returnWays: Int? = null
) : Parcelable
