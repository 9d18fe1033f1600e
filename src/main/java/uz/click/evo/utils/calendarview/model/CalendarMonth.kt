package uz.click.evo.utils.calendarview.model

import org.threeten.bp.YearMonth

/** One month of the calendar: its rows of seven days, filler days of the neighbour months included. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int
        get() = yearMonth.year
    val month: Int
        get() = yearMonth.monthValue
}
