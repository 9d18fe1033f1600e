/*
 * Holds depart and return schedule dates; the return list is named returnDates because return is a
 * Kotlin keyword.
 */
package uz.click.evo.data.remote.response.airticket

import com.squareup.moshi.Json

data class AirTicketScheduleDate(
    @field:Json(name = "depart") val depart: List<ScheduleDate> = emptyList(),
    @field:Json(name = "return") val returnDates: List<ScheduleDate> = emptyList(),
)
