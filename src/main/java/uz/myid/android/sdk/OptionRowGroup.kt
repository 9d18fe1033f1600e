/*
 * Builds a horizontal LinearLayout row with one child view per DateViewBinder, then binds
 * CalendarDay values to those binders by position. createView must run before bindItems, because
 * it sets the lateinit container that bindItems shows or hides.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

class OptionRowGroup(val items: List<DateViewBinder>) {

    lateinit var container: LinearLayout

    fun bindItems(result: List<CalendarDay>) {

        if (result.isEmpty()) {
            container.goneAndReturn()
        } else {
            container.show()
        }

        // Binders past the end of result are bound with null, and days beyond the binder count are
        // ignored.
        items.forEachIndexed { j, item ->
            item.bind(result.getOrNull(j))
        }
    }

    fun createView(parent: LinearLayout): View {

        val linearLayout = LinearLayout(parent.context)
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            )
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.weightSum = items.size.toFloat()

        items.forEach {
            val v = it.createDateView(linearLayout)
            linearLayout.addView(v)
        }
        container = linearLayout
        return linearLayout
    }

    fun matches(day: CalendarDay): Boolean {
        // any stops at the first binder whose refreshIfSame returns true, so later binders are not
        // called.
        return items.any { it.refreshIfSame(day) }
    }
}
