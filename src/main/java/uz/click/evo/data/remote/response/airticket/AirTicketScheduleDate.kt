package uz.click.evo.data.remote.response.airticket

import uz.myid.android.sdk.te3
import com.squareup.moshi.Json

/**
 * The property cannot be named return, a Kotlin keyword, so only the annotation carries that name.
 */
data class AirTicketScheduleDate(
    @field:Json(name = "depart") val depart: List<ScheduleDate> = te3.n(),
    @field:Json(name = "return") val returnDates: List<ScheduleDate> = te3.n(),
)
