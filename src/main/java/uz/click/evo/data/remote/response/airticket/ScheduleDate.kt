package uz.click.evo.data.remote.response.airticket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.zaa

/**
 * There are no defaults here, so dow, date and day must all be supplied.
 */
@Parcelize
data class ScheduleDate(
    @zaa(name = "dow") val dow: Int,
    @zaa(name = "date") val date: String,
    @zaa(name = "day") val day: String
) : Parcelable
