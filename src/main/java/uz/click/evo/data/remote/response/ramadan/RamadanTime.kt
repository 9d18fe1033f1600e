/*
 * Moshi-mapped timetable entry for one day and region.
 */
package uz.click.evo.data.remote.response.ramadan

import com.squareup.moshi.Json

data class RamadanTime(
    val url: String?,
    val region: String,
    @Json(name = "suhur_time") val fajrTime:String,
    @Json(name = "iftar_time") val maghribTime: String,
    val day: Int
)
