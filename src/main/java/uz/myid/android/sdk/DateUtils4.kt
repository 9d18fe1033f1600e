/*
 * Checks and converts dates written as day.month.year with dots. isValidDate first requires a
 * regex match, then rejects the 31st of 30-day months and February days past the month's length.
 * isOlderThan and toIsoDate parse the same dd.MM.yyyy form with SimpleDateFormat. Every method
 * returns false, or the input unchanged, instead of throwing.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

abstract class DateUtils4 {
    companion object {
        /**
         * Only day "31" is rejected here, since days up to 30 are valid in these months; both
         * padded and unpadded month spellings are listed.
         */
        private fun isThirtyDayMonth(day: String, month: String): Boolean {
            return day == "31" && (month == "4" || month == "6" || month == "9" || month == "11" || month == "04" || month == "06" || month == "09")
        }

        @JvmStatic
        fun isValidDate(date: String?): Boolean {
            if (date == null) return false
            return try {
                // Accepts days 01–31, months 01–12 and years 1800–2099, all zero-padded, so
                // "5.3.2001" fails at this step.
                val pattern =
                    Pattern.compile("^(0[1-9]|1\\d|2\\d|3[0-1])\\.(0[1-9]|1[0-2])\\.(18\\d\\d|19\\d\\d|20\\d\\d)$")
                val matcher = pattern.matcher(date)
                if (!matcher.matches()) return false
                matcher.reset()
                if (!matcher.find()) return false

                val dateParts = date.split(".")
                val day = dateParts[0]
                val month = dateParts[1]
                val year = dateParts[2]

                if (isThirtyDayMonth(day, month)) return false

                if (month == "2" || month == "02") {
                    // Years divisible by 4, except centuries not divisible by 400, are leap
                    // years, which allows 29 February.
                    val isLeapYear = (year.toInt() % 4 == 0) && (year.toInt() % 100 != 0 || year.toInt() % 400 == 0)
                    // For example, 29.02.2000 passes because 2000 is divisible by 400, while
                    // 29.02.1900 fails because 1900 is a century not divisible by 400.
                    if (isLeapYear) {
                        if (day == "30" || day == "31") return false
                    } else {
                        if (day == "29" || day == "30") return false
                        if (day == "31") return false
                    }
                }
                true
            } catch (ignore: Throwable) {
                false
            }
        }

        @JvmStatic
        fun isOlderThan(date: String, years: Int): Boolean {
            return try {
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                val parsedDate = sdf.parse(date)
                if (parsedDate != null) {
                    val now = Calendar.getInstance().time.time
                    // Mean Gregorian year, 365.2425 days in milliseconds; for years = 18 the
                    // threshold is 568,025,136,000 ms, so the cutoff can differ from the calendar
                    // anniversary by some hours.
                    val yearInMillis = 31556952000L
                    now - parsedDate.time >= years * yearInMillis
                } else {
                    false
                }
            } catch (ignore: Throwable) {
                false
            }
        }

        @JvmStatic
        fun toIsoDate(date: String): String {
            try {
                // A string that is not exactly 10 characters long, or that fails to parse, is
                // returned unchanged.
                if (date.isNotEmpty() && date.length == 10) {
                    val sourceSdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    // Both formats use GMT, so the parsed instant formats back to the same
                    // calendar date; 05.03.2001 becomes 2001-03-05.
                    sourceSdf.timeZone = TimeZone.getTimeZone("GMT")
                    val targetSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    targetSdf.timeZone = TimeZone.getTimeZone("GMT")
                    sourceSdf.parse(date)?.let { parsedDate ->
                        return targetSdf.format(parsedDate) ?: date
                    }
                }
            } catch (ignore: Throwable) {
                /* no-op */
            }
            return date
        }
    }
}
