/*
 * Binds a nullable CalendarDay to an inflated, sized cell view through the factory from the layout
 * config. createDateView must run before bind, because bind reads dateView and wraps it lazily
 * once, then reuses that wrapper. bind shows the view and passes non-null days to the factory, and
 * hides it for null. refreshIfSame rebinds only when the given day equals the stored model.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Binds a single date cell view and sizes it within its row.
 */
internal class DateViewBinder(private val config: DateLayoutConfig) {

    lateinit var dateView: View

    private var viewContainer: ViewWrapper? = null
    var dateModel: CalendarDay? = null

    fun bind(day: CalendarDay?) {
        dateModel = day
        if (viewContainer == null) {
            viewContainer = config.binderFactory().wrap(dateView)
        }

        // For a null day the key is null, whose hashCode is 0, so the tag becomes 0.
        val hashCode = day?.key().hashCode()
        if (viewContainer!!.view.tag != hashCode) {
            viewContainer!!.view.tag = hashCode
        }

        if (day != null) {
            if (!viewContainer!!.view.isVisible) {
                viewContainer!!.view.show()
            }

            config.binderFactory().bind(viewContainer!!, day)
        } else {
            if (viewContainer!!.view.visibility != View.GONE) {
                viewContainer!!.view.hideAndReturn()
            }
        }
    }

    fun createDateView(layout: LinearLayout): View? {
            val view = layout.inflate(config.colorAttr())
            view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
                // Fills the screen width less the margins, e.g. 1080 - 16 - 16 = 1048.
                width =
                    config.screenSize().width - startMargin() - endMargin()
                // Params without MarginLayoutParams count their top and bottom margins as 0.
                height =
                    config.screenSize().height - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                weight = 1f
            }
            dateView = view
            return view
    }


    fun refreshIfSame(day: CalendarDay?): Boolean {
        // Two nulls also match; the rebind then hides the view.
        if (day == dateModel) {
            bind(dateModel)
            return true
        }
        return false
    }
}
