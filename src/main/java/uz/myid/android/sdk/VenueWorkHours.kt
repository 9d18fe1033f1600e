/*
 * Holds one opening-hours string per weekday, each mapped by Moshi from its own "hours_"-prefixed
 * JSON key, and any day may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class VenueWorkHours(
    @field:Json(name = "hours_monday")val monday: String?,
    @field:Json(name = "hours_tuesday")val tuesday: String?,
    @field:Json(name = "hours_wednesday")val wednesday:String?,
    @field:Json(name = "hours_thursday")val thursday:String?,
    @field:Json(name = "hours_friday")val friday:String?,
    @field:Json(name = "hours_saturday")val saturday:String?,
    @field:Json(name = "hours_sunday")val sunday:String?
)
