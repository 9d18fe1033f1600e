package uz.click.evo.utils.calendarview.ui

import android.view.View
import uz.click.evo.utils.calendarview.model.CalendarMonth

/** Makes the container of a month header view and binds a month to it. */
interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
