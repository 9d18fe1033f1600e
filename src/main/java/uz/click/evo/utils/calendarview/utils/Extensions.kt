/*
 * Small helpers for the calendar screens: the week-day order of the default locale, drawable and
 * colour lookups through ContextCompat, and the YearMonth of a date.
 */
package uz.click.evo.utils.calendarview.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/** The seven days of the week, starting on the default locale's first day. */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val daysOfWeek = DayOfWeek.values()
    // Ordinals run Monday 0 to Sunday 6, so a Sunday-first locale gives Sunday, then Monday to
    // Saturday.
    return daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last) +
            daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
}

fun getDrawableCompat(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

fun getYearMonth(date: LocalDate): YearMonth = YearMonth.of(date.year, date.month)

fun TextView.setTextColorRes(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))
