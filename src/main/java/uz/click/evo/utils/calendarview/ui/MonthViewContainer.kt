package uz.click.evo.utils.calendarview.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import uz.click.evo.R

/** Month header: the month title and the row of week day names. */
class MonthViewContainer(view: View) : ViewContainer(view) {
    val textView: TextView = view.findViewById(R.id.headerTextView)
    val legendLayout: LinearLayout = view.findViewById(R.id.legendLayout)
}
