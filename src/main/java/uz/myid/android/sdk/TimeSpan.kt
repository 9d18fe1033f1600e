/*
 * Holds a string in the days.hours:minutes:seconds.fraction form and converts it to milliseconds.
 * fromStringOrNull admits only strings that the regex matches in full, so the find in toMillis
 * normally succeeds.
 */
package uz.myid.android.sdk

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Represents a time span in the format "days.hours:minutes:seconds.fraction".
 * Example: "1.12:02:03.1234567", "-12:11:10.987"
 */
@JvmInline
value class TimeSpan private constructor(val value: String) {
    /**
     * Convert TimeSpan string to milliseconds
     */
    fun toMillis(): Long {
        val matchResult = TIME_SPAN_REGEX.find(value)
            ?: throw IllegalArgumentException("Invalid time span format: $value")

        val sign = if (matchResult.groupValues[1] == "-") -1 else 1
        // The days group keeps its trailing dot, which is dropped before parsing; a missing days
        // part counts as 0.
        val days = matchResult.groupValues[2].let { if (it.isEmpty()) "0" else it.dropLast(1) }.toLong()
        val hours = matchResult.groupValues[3].toLong()
        val minutes = matchResult.groupValues[4].toLong()
        val seconds = (matchResult.groupValues[5] + matchResult.groupValues[6]).toDouble()

        // For "1.12:02:03.1234567" the sum is 86,400,000 + 43,200,000 + 120,000 + 3,123 =
        // 129,723,123 ms, with the fraction truncated by inWholeMilliseconds; "-12:11:10.987"
        // gives -43,870,987.
        return sign * (days.days + hours.hours + minutes.minutes + seconds.seconds).inWholeMilliseconds
    }

    companion object {
        private val TIME_SPAN_REGEX = Regex("(-)?(\\d+\\.)?([01]?\\d|2[0-3]):([0-5]?\\d):([0-5]?\\d)(\\.\\d{1,7})?")

        /**
         * Safely construct TimeSpan from string or return null
         */
        fun fromStringOrNull(value: String?): TimeSpan? =
            value?.takeIf { it.isValidTimeSpan() }?.let { TimeSpan(it) }

        /**
         * Validates TimeSpan string without exceptions
         */
        private fun String.isValidTimeSpan(): Boolean = TIME_SPAN_REGEX.matches(this)
    }
}
