/*
 * Describes an airport or city entry; being Parcelable, it can travel in an Android Bundle or
 * Intent.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

@Parcelize
data class AirWaysItem(
    @field:Json(name = "code") var code: String = "",
    @field:Json(name = "city") var city: String = "",
    @field:Json(name = "country") var country: String = "",
    @field:Json(name = "internal") var internal: String = "",
    @field:Json(name = "return") var returnWays: Int? = null
) : Parcelable
