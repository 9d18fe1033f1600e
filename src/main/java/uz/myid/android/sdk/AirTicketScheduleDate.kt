/*
 * Moshi-mapped pair of departure and return schedule-date lists, each defaulting to an empty list.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AirTicketScheduleDate constructor(
    @field:Json(name = "depart")
    val depart: List<ScheduleDate> = emptyList(),
    @field:Json(name = "return")
    val returnDates: List<ScheduleDate> = emptyList()
)
