/*
 * Builds month grids, weekday names, date formats and parsed dates for a locale from
 * java.util.Calendar and SimpleDateFormat. Date calendars, except in getNow, use the shared UTC
 * zone, so month starts and truncations are UTC midnights. Months are 1-based at the API and
 * shifted to Calendar's 0-based MONTH, and weekdays are compared in ISO numbering, Monday 1 to
 * Sunday 7.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implementation of [ChronologyBase] using [SimpleDateFormat] and [Calendar].
 */
class LegacyCalendarModel(locale: Locale) : ChronologyBase(locale) {

    override val firstDayOfWeek: Int = Calendar.getInstance(locale).firstDayOfWeek.toIsoWeekday()

    /**
     * Weekday name pairs in ISO order: dropping indices 0 and Calendar.SUNDAY (1) leaves Monday to
     * Saturday, aligned with shortWeekdays[i + 2], then Sunday is appended.
     */
    private val weekdayPairs: List<Pair<String, String>> = buildList {
        val format = DateFormatSymbols(locale)
        val weekdaysLongNames = format.weekdays.drop(2)
        val weekdaysShortNames = format.shortWeekdays
        weekdaysLongNames.forEachIndexed { i, longName ->
            add(longName to weekdaysShortNames[i + 2])
        }
        add(format.weekdays[Calendar.SUNDAY] to format.shortWeekdays[Calendar.SUNDAY])
    }

    override fun createDate(year: Int, month: Int): CalendarMonth =
        Calendar.getInstance(utcTimeZone).run {
            // clear() zeroes the time fields, giving midnight UTC on day 1.
            clear()
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, 1)
            monthOf(this)
        }

    override fun createDateFromEpoch(millis: Long): CalendarMonth =
        Calendar.getInstance(utcTimeZone).run {
            // Truncates the instant to midnight UTC on the first of its month.
            timeInMillis = millis
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            monthOf(this)
        }

    fun toCalendar(month: CalendarMonth): Calendar =
        Calendar.getInstance(utcTimeZone).apply {
            timeInMillis = month.utcTimeMillis
        }

    override fun getNow(): CalendarDate =
        Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Local midnight plus zone and DST offsets gives the same date's midnight in UTC: at
            // UTC+5, local midnight is 19:00 UTC the day before, and adding 5 hours yields 00:00
            // UTC.
            val offset = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
            CalendarDate(
                year = get(Calendar.YEAR),
                month = get(Calendar.MONTH) + 1,
                dayOfMonth = get(Calendar.DAY_OF_MONTH),
                utcTimeMillis = timeInMillis + offset,
            )
        }

    override fun getEras(): List<Pair<String, String>> = weekdayPairs

    override fun createDate(date: CalendarDate): CalendarMonth {
        return createDate(date.year, date.month)
    }

    /**
     * Reads the SHORT style pattern for the locale and hands it to DatePatternParser.
     */
    override fun getDateFormats(locale: Locale): DateInputFormat {
        val format = DateFormat.getDateInstance(
            DateFormat.SHORT,
            locale,
        )
        @SuppressLint("SimpleDateFormat")
        val pattern = (format as SimpleDateFormat).toPattern()
        return DatePatternParser.parse(pattern)
    }

    /**
     * Formats a [UTC][timeInMillis] for display with the given [pattern], using the provided [locale].
     * Uses [formatCache] for caching date formats.
     */
    override fun formatZoneName(timeInMillis: Long, pattern: String, locale: Locale) =
        formatDate(timeInMillis, pattern, locale, formatCache)

    /**
     * Truncates to midnight UTC of the instant's own day.
     */
    override fun getOffset(epochUTCMilliseconds: Long): CalendarDate {
        val c = Calendar.getInstance(utcTimeZone)
        c.timeInMillis = epochUTCMilliseconds
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return CalendarDate(
            year = c.get(Calendar.YEAR),
            month = c[Calendar.MONTH] + 1,
            dayOfMonth = c[Calendar.DAY_OF_MONTH],
            utcTimeMillis = c.timeInMillis,
        )
    }

    override fun parseDate(text: String, pattern: String): CalendarDate? {
        val format = SimpleDateFormat(pattern)
        format.timeZone = utcTimeZone
        // Strict parsing rejects values such as day 31 in a 30-day month instead of rolling them
        // over.
        format.isLenient = false
        return try {
            // A null result or ParseException both give null.
            val utcMillis = format.parse(text)?.time ?: return null
            val c = Calendar.getInstance(utcTimeZone)
            c.time = Date(utcMillis)
            CalendarDate(
                year = c.get(Calendar.YEAR),
                month = c.get(Calendar.MONTH) + 1,
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH),
                utcTimeMillis = c.timeInMillis,
            )
        } catch (e: ParseException) {
            null
        }
    }

    override fun addField(
        startMonth: CalendarMonth,
        amount: Int,
    ): CalendarMonth {
        // Zero or negative amounts return startMonth unchanged; Calendar.add carries into the
        // year, e.g. month 11 plus 3 gives month 2 next year.
        if (amount <= 0) return startMonth
        return toCalendar(startMonth)
            .apply {
                add(Calendar.MONTH, amount)
            }
            .let { monthOf(it) }
    }

    override fun toString(): String = "LegacyCalendarModel"

    /**
     * Calendar weekday to ISO: Sunday (1 + 6) % 7 = 0 becomes 7, Monday (2 + 6) % 7 = 1.
     */
    fun Int.toIsoWeekday() = ((this + 6) % 7).let { if (it == 0) 7 else it }

    /**
     * Treats the Calendar's weekday as the month's first weekday, so callers position it on day 1.
     */
    fun monthOf(calendar: Calendar) =
        CalendarMonth(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1,
            numberOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
            numberOfDaysFromStartOfWeekToFirstOfMonth =
                (calendar.get(Calendar.DAY_OF_WEEK).toIsoWeekday() - firstDayOfWeek).let { n ->
                if (n < 0) {
                    n + 7
                } else {
                    n
                }
            },
            utcTimeMillis = calendar.timeInMillis,
        )

    companion object {
        val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

        fun formatDate(
            timeInMillis: Long,
            pattern: String,
            locale: Locale,
            cache: MutableMap<String, Any>,
        ): String =
            getCachedFormat(pattern, locale, cache)
                .format(
                    Calendar.getInstance(utcTimeZone).run {
                        this.timeInMillis = timeInMillis
                        timeInMillis
                    },
                )

        /**
         * Retrieves a [SimpleDateFormat] for the requested [pattern] and [locale], using
         * [cache] for caching the formats.
         */
        fun getCachedFormat(
            pattern: String,
            locale: Locale,
            cache: MutableMap<String, Any>,
        ): SimpleDateFormat {
            // Pattern plus language tag keys one UTC SimpleDateFormat per pattern and locale in
            // the shared map; values are cast back from Any.
            val key = pattern + locale.toLanguageTag()
            return cache.getOrPut(key) {
                SimpleDateFormat(pattern, locale).apply {
                    timeZone = utcTimeZone
                }
            } as SimpleDateFormat
        }
    }
}
