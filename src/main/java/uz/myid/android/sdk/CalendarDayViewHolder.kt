/*
 * Holds one calendar day cell's text and selection views and forwards clicks on the whole cell to
 * onClick with the bound day.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import uz.click.evo.utils.calendarview.model.CalendarDay

class CalendarDayViewHolder(
    view: View,
    onClick: (CalendarDay) -> Unit,
) : ViewWrapper(view) {

    val dayText: TextView = view.findViewById(ResourceIds19.calendarDayText)
    val selectionView: View = view.findViewById(ResourceIds19.calendarDaySelection)

    /**
     * Must be set before the first click, or the listener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendarDay: CalendarDay

    init {
        view.setOnClickListener {
            onClick(calendarDay)
        }
    }

}
