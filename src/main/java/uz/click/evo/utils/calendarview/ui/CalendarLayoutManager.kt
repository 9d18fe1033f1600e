/*
 * Scrolls a calendar list so a given month sits at the start, then asks the adapter to recompute
 * month height after the scroll has taken effect.
 */
package uz.click.evo.utils.calendarview.ui

import androidx.recyclerview.widget.LinearLayoutManager
import uz.click.evo.utils.calendarview.CalendarView
import uz.myid.android.sdk.CalendarAdapter
import uz.myid.android.sdk.CalendarMonth

class CalendarLayoutManager(val calendarView: CalendarView, orientation: Int) : LinearLayoutManager(calendarView.context, orientation, false) {

    val calendarAdapter: CalendarAdapter
        get() = calendarView.adapter as CalendarAdapter

    fun scrollToMonth(month: CalendarMonth?) {
        val position = calendarAdapter.getPositionOfMonth(month)
        // A result of -1 means the month is not in the adapter; the list stays where it is and the
        // height refresh is skipped.
        if (position == -1) {
            return
        }
        scrollToPositionWithOffset(position, 0)
        // Refresh the adapter once the scroll has been applied
        calendarView.post { refreshAdapter(this) }
    }

    private fun refreshAdapter(calendarLayoutManager: CalendarLayoutManager) {
        calendarLayoutManager.calendarAdapter.updateMonthHeight()
    }
}
