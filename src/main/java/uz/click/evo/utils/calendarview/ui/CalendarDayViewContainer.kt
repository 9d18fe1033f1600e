/*
 * Holds the views of one calendar day cell and sends the cell's current CalendarDay to the given
 * callback when the cell is tapped.
 */
package uz.click.evo.utils.calendarview.ui

import android.view.View
import android.widget.TextView
import uz.click.evo.R
import uz.click.evo.utils.calendarview.model.CalendarDay

class CalendarDayViewContainer(view: View, listener: (CalendarDay) -> Unit) : ViewContainer(view) {
    /**
     * Set by the day binder on every bind, so the click handler reports the day the recycled cell
     * shows now; a tap before the first bind would throw.
     */
    lateinit var calendarDay: uz.click.evo.utils.calendarview.model.CalendarDay
    val tvDay: TextView = view.findViewById(R.id.tvDay)
    val bgView: View = view.findViewById(R.id.bgView)

    init {
        view.setOnClickListener { listener.invoke(calendarDay) }
    }
}
