package uz.myid.android.sdk

import java.util.Calendar

/** Calendar helpers of the date pickers: the date's parts, and a day's first and last instant. */
object CalendarUtils {
    fun getYear(calendar: Calendar): Int = calendar.get(Calendar.YEAR)

    /** Zero-based, as Calendar keeps it. */
    fun getMonth(calendar: Calendar): Int = calendar.get(Calendar.MONTH)

    fun getDayOfMonth(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)

    /** Sets the time to 00:00:00.000 of the calendar's day. */
    fun startOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /** Sets the time to 23:59:59.999 of the calendar's day. */
    fun endOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
    }
}
