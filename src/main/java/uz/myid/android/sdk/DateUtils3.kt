/*
 * Turns calendar periods into [start, end] epoch-millisecond pairs for a zone, formats millis,
 * Dates and strings by pattern, parses date text and moves Calendar fields in place. Range
 * functions build local dates and times with java.time, then convert them through atZone to
 * millis. Millis formatters all pass through formatDateWith, which takes its formatter from
 * DateFormatCache by pattern and locale. The Date and String overloads and formatClock build a new
 * SimpleDateFormat in the default locale instead. parseDate, parseInstantMillis and daysUntil
 * return null on bad input, while reformatDate and parseTimePair throw.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils3 {
    /**
     * Covers Monday 00:00 of this week up to the present moment, so the range is partial. On
     * Wednesday at 15:30 it spans Monday 00:00 to Wednesday 15:30. previousOrSame keeps today when
     * today is Monday.
     */
    fun currentWeekRange(zoneId: ZoneId = ZoneId.systemDefault()): Pair<Long, Long> {
        val today = LocalDate.now(zoneId)
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val start = monday.atStartOfDay()
        val end = LocalDateTime.now(zoneId)
        return Pair(
            start.atZone(zoneId).toInstant().toEpochMilli(),
            end.atZone(zoneId).toInstant().toEpochMilli()
        )
    }

    fun previousWeekRange(zoneId: ZoneId = ZoneId.systemDefault()): Pair<Long, Long> {
        val today = LocalDate.now(zoneId)
        // with(DayOfWeek.MONDAY) moves to the Monday of the same Monday-based week, so stepping
        // back one week and then to Monday gives the last full week.
        val monday = today.minusWeeks(1).with(DayOfWeek.MONDAY)
        val sunday = monday.plusDays(6)
        val start = monday.atStartOfDay()
        // LocalTime.MAX is 23:59:59.999999999, and toEpochMilli truncates it, so the end is
        // Sunday's last millisecond at .999.
        val end = sunday.atTime(LocalTime.MAX)
        return Pair(
            start.atZone(zoneId).toInstant().toEpochMilli(),
            end.atZone(zoneId).toInstant().toEpochMilli()
        )
    }

    fun currentMonthRange(zoneId: ZoneId = ZoneId.systemDefault()): Pair<Long, Long> {
        // Start is day 1 of this month at 00:00, and the end is now, so the range runs from the
        // start of the month to the present.
        val firstDayOfMonth = LocalDate.now(zoneId).withDayOfMonth(1).atStartOfDay()
        val now = LocalDateTime.now(zoneId)
        return Pair(
            firstDayOfMonth.atZone(zoneId).toInstant().toEpochMilli(),
            now.atZone(zoneId).toInstant().toEpochMilli()
        )
    }

    fun previousMonthRange(zoneId: ZoneId = ZoneId.systemDefault()): Pair<Long, Long> {
        val current = LocalDate.now(zoneId)
        // minusMonths may clamp the day, but only the month is used because the day is replaced.
        // lengthOfMonth gives 28 to 31 and counts leap Februaries.
        val prev = current.minusMonths(1)
        val from = prev.withDayOfMonth(1).atStartOfDay()
        val to = prev.withDayOfMonth(prev.lengthOfMonth()).atTime(LocalTime.MAX)
        return Pair(
            from.atZone(zoneId).toInstant().toEpochMilli(),
            to.atZone(zoneId).toInstant().toEpochMilli()
        )
    }

    /**
     * Only values below 10 are padded, so 7 gives "07" and 12 gives "12".
     */
    fun twoDigits(n: Int) = if (n < 10) "0$n" else "$n"
    /**
     * Calendar.MONTH is zero-based, so January returns 0.
     */
    fun monthOf(cal: Calendar) = cal[Calendar.MONTH]

    fun dayOf(cal: Calendar) = cal[Calendar.DAY_OF_MONTH]
    fun formatTime(timeInMillis: Long, localeId: Locale = Locale.getDefault()): String {
        return formatDateWith(timeInMillis, "HH:mm", localeId)
    }


    fun formatDayMonthTime(timeInMillis: Long, localeId: Locale = Locale.getDefault()): String {
        return formatDateWith(timeInMillis, "d MMMM HH:mm", localeId)
    }

    fun formatMonthName(timeInMillis: Long, localeId: Locale = Locale.getDefault()): String {
        return formatDateWith(timeInMillis, "LLLL", localeId)
    }

    fun formatDayMonth(date: Long, localeId: Locale = Locale.getDefault()): String {
        return formatDateWith(date, "dd MMMM", localeId)
    }

    fun formatLongDate(date: Long, localeId: Locale = Locale.getDefault()): String {
        return formatDateWith(date, "dd MMMM, yyyy", localeId)
    }

    fun formatDateTimeDotted(date: Long, localeId: Locale = Locale.getDefault()): String {
        return formatDateWith(date, "dd.MM.yyyy HH:mm", localeId)
    }

    fun formatDateDotted(date: Long, localeId: Locale = Locale.getDefault()): String {
        return formatDateWith(date, "dd.MM.yyyy", localeId)
    }
    /**
     * Every millis formatter above ends here, so the pattern and locale pair picks the shared
     * formatter from DateFormatCache.
     */
    fun formatDateWith(millis: Long, format: String, localeId: Locale): String {
        return DateFormatCache.getFormat(format, localeId).format(millis)
    }

    fun formatDateWith(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    // date should be in format specified in 2nd parameter
    // always returns date in default locale objects
    fun reformatDate(date: String, inputFormat: String, outputFormat: String): String {
        // Throws ParseException when date does not match inputFormat. Both formats use the default
        // locale, so month names are read and written in it.
        return SimpleDateFormat(outputFormat, Locale.getDefault()).format(SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date))
    }

    fun formatMinutesSeconds(millis: Long, localeId: Locale = Locale.getDefault()): String {
        return formatDateWith(millis, "mm:ss", localeId)
    }

    /**
     * Finds the local date of the instant in zoneId, then returns that date's last millisecond at
     * 23:59:59.999.
     */
    fun endOfDayMillis(time: Long, zoneId: ZoneId = ZoneId.systemDefault()) =
        LocalDate.ofInstant(Instant.ofEpochMilli(time), zoneId).atTime(LocalTime.MAX)
            .atZone(zoneId).toInstant().toEpochMilli()

    /**
     * Returns local midnight of the date that contains time in zoneId.
     */
    fun startOfDayMillis(time: Long, zoneId: ZoneId = ZoneId.systemDefault()) =
        LocalDate.ofInstant(Instant.ofEpochMilli(time), zoneId).atStartOfDay()
            .atZone(zoneId).toInstant().toEpochMilli()

    /**
     * Spans all of yesterday, from 00:00 to the last millisecond, in zoneId.
     */
    fun yesterdayRange(zoneId: ZoneId = ZoneId.systemDefault()): Pair<Long, Long> {
        val yesterday = LocalDate.now(zoneId).minusDays(1)
        val start = yesterday.atStartOfDay()
        val end = yesterday.atTime(LocalTime.MAX)

        val startMillis = start.atZone(zoneId).toInstant().toEpochMilli()
        val endMillis = end.atZone(zoneId).toInstant().toEpochMilli()

        return Pair(startMillis, endMillis)
    }


    fun parseTimePair(time: String): Pair<String, String> {
        // Splits on ':', so " 9 : 05" gives ("9", "5") because each part is trimmed and passed
        // through Int, which drops leading zeros. Parts after the second are ignored. Text with no
        // ':' gives two empty strings, and a non-numeric part throws NumberFormatException.
        val lst = time.split(":".toRegex()).toTypedArray()
        return if (lst.size > 1) {
            val hour = lst[0].trim { it <= ' ' }.toInt().toString()
            val min = lst[1].trim { it <= ' ' }.toInt().toString()
            Pair(hour, min)
        } else
            Pair("", "")
    }

    /**
     * Changes the calendar in place and keeps its date fields.
     */
    fun setStartOfDay(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * A negative years value moves back. Calendar.add clamps day 29 of February to 28 in a
     * non-leap year, and the time is then reset to midnight.
     */
    fun addYears(calendar: Calendar, years: Int) {
        calendar.add(Calendar.YEAR, years)
        setStartOfDay(calendar)
    }

    /**
     * A null calendar throws through !!. The time is set to 23:59:59.000.
     */
    fun setEndOfDay(calendar: Calendar?) {
        calendar!![Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * Leaves the calendar on the first day of its month at 00:00:00.000.
     */
    fun setStartOfMonth(calendar: Calendar?) {
        calendar!![Calendar.DAY_OF_MONTH] = 1
        setStartOfDay(calendar)
    }

    fun yearOf(cal: Calendar) = cal[Calendar.YEAR]

    /**
     * Builds a new formatter on each call, using the default locale and zone.
     */
    fun formatClock(timeMillis: Long): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(Date(timeMillis))
    }

    fun parseDate(raw: String): LocalDate? {
        // Keeps only the text before the first 'T' or space, so both ISO date-times and "date
        // time" strings reduce to their yyyy-MM-dd part. Blank or invalid text yields null.
        val s = raw.trim().substringBefore('T').substringBefore(' ')
        if (s.isBlank()) return null
        return runCatching { LocalDate.parse(s) }.getOrNull()
    }

    /**
     * Accepts only ISO-8601 instants that carry a zone designator such as a trailing Z. Any parse
     * failure gives null.
     */
    fun parseInstantMillis(raw: String): Long? = try {
        Instant.parse(raw).toEpochMilli()
    } catch (_: Exception) {
        null
    }

    /** Whole days from today until the given date; null if unparseable. */
    fun daysUntil(raw: String, zoneId: ZoneId = ZoneId.systemDefault()): Long? =
        parseDate(raw)?.let { ChronoUnit.DAYS.between(LocalDate.now(zoneId), it) }
}
