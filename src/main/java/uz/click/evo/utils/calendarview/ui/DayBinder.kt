package uz.click.evo.utils.calendarview.ui

import android.view.View
import uz.click.evo.utils.calendarview.model.CalendarDay

/** Makes the container of a day cell view and binds a day to it. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
