package uz.click.evo.utils.calendarview.model

import org.threeten.bp.LocalDate

/** One day cell of a month grid. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int
        get() = date.dayOfMonth
}
