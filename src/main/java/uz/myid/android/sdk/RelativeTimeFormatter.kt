/*
 * Chooses the label text for a date. It returns a placeholder pattern when no date is set and a
 * range message when the year is outside range. Otherwise it returns nowText, an empty string or
 * the locale-formatted date.
 */
package uz.myid.android.sdk

import java.util.Locale

internal class RelativeTimeFormatter(
    val range: IntRange,
    val timeUnits: DateValidator,
    val pluralRules: DateFieldFormat,
    val numberFormatter: DateFormatter3,
    private val nullFormat: String,
    private val rangeFormat: String,
    private val dateFormat: String,
    private val nowText: String,
    var minValueMillis: Long? = null,
    var maxValueMillis: Long? = null,
) {
    fun formatText(date: SelectedDate?, position: Int, locale: Locale): String = when {
        date == null -> nullFormat.format(pluralRules.getPatternWithDelimiters().uppercase())
        date.getYear() !in range -> rangeFormat.format(formatDigits(range.first), formatDigits(range.last))
        // For allowed dates, the center position shows nowText at or past maxValueMillis, and the
        // end position shows nowText before minValueMillis; every other case is empty. Null bounds
        // fall back to MAX_VALUE and MIN_VALUE, which keep nowText from showing.
        timeUnits.isYearAllowed(date.getYear()) && timeUnits.isDateAllowed(date.getUtcTimeMillis()) -> {
            when {
                Position.isSameValue(position, Position.center) && date.getUtcTimeMillis() >= (maxValueMillis ?: Long.MAX_VALUE) -> nowText
                !Position.isSameValue(position, Position.end) -> ""
                date.getUtcTimeMillis() >= (minValueMillis ?: Long.MIN_VALUE) -> ""
                else -> nowText
            }
        }
        else -> dateFormat.format(
            numberFormatter.formatDate(date.getUtcTimeMillis(), locale)
        )
    }
}
