package uz.myid.android.sdk

/**
 * Holds one nullable text value per weekday, each bound to its own "hours_" JSON key.
 */
data class VenueWorkHours(
    @field:JsonName(name = "hours_monday")val monday: String?,
    @field:JsonName(name = "hours_tuesday")val tuesday: String?,
    @field:JsonName(name = "hours_wednesday")val wednesday:String?,
    @field:JsonName(name = "hours_thursday")val thursday:String?,
    @field:JsonName(name = "hours_friday")val friday:String?,
    @field:JsonName(name = "hours_saturday")val saturday:String?,
    @field:JsonName(name = "hours_sunday")val sunday:String?
)
