package uz.click.evo.data.remote.response.airticket

import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * The property cannot be named return, a Kotlin keyword, so only the annotation carries that name.
 */
data class AirTicketScheduleDate(
    @field:zaa(name = "depart") val depart: List<ScheduleDate> = te3.n(),
    @field:zaa(name = "return") val returnDates: List<ScheduleDate> = te3.n(),
)
