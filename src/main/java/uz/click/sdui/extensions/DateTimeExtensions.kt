/*
 * Date and time helpers. Date parsing, date formatting and picker bounds work in UTC with the
 * default pattern yyyy.MM.dd. Time helpers use the device's default zone with the pattern HH.mm.
 * Failures never throw out of the parse and format helpers. Instead they return null, an empty
 * string or the current time.
 */
package uz.click.sdui.extensions

import com.google.android.material.datepicker.CalendarConstraints
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A null date means now. The time zone is set after the instant, so the fields are reset within
 * the UTC day. For example, an instant 5 hours into a UTC day returns that value minus 18,000,000
 * ms.
 */
fun getMidnightMillis(date: Date?): Long {
    val targetDate = date ?: Date()
    val cal = Calendar.getInstance()
    cal.time = targetDate
    cal.timeZone = TimeZone.getTimeZone(TIME_ZONE)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.timeInMillis
}

/**
 * A null or unparseable bound leaves that side of the picker open. Parsing in UTC gives
 * UTC-midnight millis, matching getMidnightMillis.
 */
fun buildCalendarConstraints(
    dateFormat: String?,
    minDate: String?,
    maxDate: String?
): CalendarConstraints {
    val sdf = SimpleDateFormat(
        dateFormat ?: DEFAULT_DATE_FORMAT,
        Locale.getDefault()
    ).apply { timeZone = TimeZone.getTimeZone(TIME_ZONE) }

    val start = minDate.toDateMillisOrNull(sdf)
    val end = maxDate.toDateMillisOrNull(sdf)

    return CalendarConstraints.Builder().apply {
        start?.let { setStart(it) }
        end?.let { setEnd(it) }
    }.build()
}

private fun String?.toDateMillisOrNull(sdf: SimpleDateFormat): Long? = try {
    this?.let { sdf.parse(it)?.time }
} catch (_: Throwable) {
    null
}

fun parseDateOrNull(dateString: String?, dateFormat: String?): Date? {
    if (dateString.isNullOrBlank()) return null
    return try {
        SimpleDateFormat( dateFormat?: DEFAULT_DATE_FORMAT, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone(TIME_ZONE) }
            .parse(dateString)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
fun formatDateOrEmpty(date: Date?, dateFormat: String?): String {
    if (date == null) return ""
    return try {
        SimpleDateFormat( dateFormat?:DEFAULT_DATE_FORMAT, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone(TIME_ZONE) }
            .format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
/**
 * Only the hour and minute are parsed, so the returned Calendar is on the epoch day, not today.
 * Blank or bad input gives the current time instead.
 */
fun parseTimeOrDefault(timeString: String?, timeFormat: String?): Calendar {
    if (timeString.isNullOrBlank()) return Calendar.getInstance()
    return try {
        val sdf = SimpleDateFormat(timeFormat?: DEFAULT_TIME_FORMAT, Locale.getDefault())
        val d = sdf.parse(timeString) ?: return Calendar.getInstance()
        Calendar.getInstance().apply { time = d }
    } catch (_: Throwable) {
        Calendar.getInstance()
    }
}

/**
 * Formats in the device zone, the same zone parseTimeOrDefault parses in. On failure it returns an
 * empty string.
 */
fun formatTimeOrDefault(calendar: Calendar, timeFormat: String?): String = try {
    SimpleDateFormat(timeFormat?: DEFAULT_TIME_FORMAT, Locale.getDefault()).format(calendar.time)
} catch (_: Throwable) {
    ""
}

private const val TIME_ZONE = "UTC"
private const val DEFAULT_DATE_FORMAT = "yyyy.MM.dd"
private const val DEFAULT_TIME_FORMAT = "HH.mm"
