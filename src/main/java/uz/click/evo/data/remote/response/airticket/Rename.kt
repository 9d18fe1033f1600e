/*
 * Pairs a status string, empty by default, with an optional Amount that stays null unless it is
 * supplied.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Parcelize
data class Rename(
    @Json(name = "status") val status: String = "",
    @Json(name = "amount") val amount: Amount? = null
) : Parcelable
