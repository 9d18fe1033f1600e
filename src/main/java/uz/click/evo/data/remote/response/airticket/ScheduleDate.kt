/*
 * Holds dow, date and day values read from JSON keys of the same names. None has a default, so all
 * three must be given at construction.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Parcelize
data class ScheduleDate(
    @Json(name = "dow") val dow: Int,
    @Json(name = "date") val date: String,
    @Json(name = "day") val day: String
) : Parcelable
