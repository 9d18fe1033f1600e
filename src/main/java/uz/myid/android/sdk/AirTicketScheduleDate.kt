package uz.myid.android.sdk

/**
 * "return" is a Kotlin keyword, hence the property name returnDates.
 */
data class AirTicketScheduleDate constructor(
    @field:JsonKey(name = "depart")
    val depart: List<ScheduleDate> = emptyList(),
    @field:JsonKey(name = "return")
    val returnDates: List<ScheduleDate> = emptyList()
)
