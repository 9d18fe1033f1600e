/*
 * Parses a time span written as [-][days.]hours:minutes:seconds[.fraction] into a Long. The regex
 * captures each part, the parts are added up as a kotlin.time Duration, and the Long comes from
 * timeSpan.s, negated when the input starts with a minus sign. Input that gives no match goes to
 * ArgumentFailer.fail.
 */
package uz.myid.android.sdk

import kotlin.text.Regex
import kotlin.time.Duration
import kotlin.time.toDuration
import unnamed.ArgumentFailer

object TimeSpanParser {
    fun parseTimeSpan(s: String): Long {
        // Hours 0–23, minutes and seconds 0–59, up to seven fraction digits; the days group keeps
        // its trailing dot.
        val dotNetPattern = "(-)?(\\d+\\.)?([01]?\\d|2[0-3]):([0-5]?\\d):([0-5]?\\d)(\\.\\d{1,7})?"
        val m = Regex(dotNetPattern).i(s)

        if (m != null) {
            try {
                val vals = m.destructured
                val plusOrMinus = vals.match.groupValues[1]
                var days = vals.match.groupValues[2]
                val hours = vals.match.groupValues[3]
                val mins: String = vals.match.groupValues[4]
                val secs: String = vals.match.groupValues[5]
                val ms: String = vals.match.groupValues[6]

                // For example, "1.02:03:04.5" gives days "1." which becomes 1, and then 2 h, 3 min
                // and 4.5 s are added; with no days part the count is 0.
                days = if ("" == days) {
                    "0"
                } else {
                    days.dropLast(1)
                }

                var timeSpan: Duration = days.toLong().toDuration(
                    DurationUnit.DAYS
                )
                timeSpan += hours.toLong().toDuration(
                    DurationUnit.HOURS
                )
                timeSpan += mins.toLong().toDuration(
                    DurationUnit.MINUTES
                )
                // Seconds and fraction are joined as text, so "04" and ".5" give 4.5 seconds.
                timeSpan += (secs + ms).toDouble().toDuration(
                    DurationUnit.SECONDS
                )

                var timeSpanAsLong = timeSpan.s
                timeSpanAsLong = if ("-" == plusOrMinus) {
                    (-timeSpanAsLong)
                } else {
                    timeSpanAsLong
                }

                return timeSpanAsLong
            } catch (nfe: NumberFormatException) {
                throw IllegalArgumentException("Invalid timeSpan format", nfe)
            }
        }

        ArgumentFailer.fail("Invalid timeSpan format")
        return 0.toLong()
    }
}
