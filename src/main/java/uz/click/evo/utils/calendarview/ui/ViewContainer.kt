package uz.click.evo.utils.calendarview.ui

import android.view.View

/** Holds the views of one day cell or month header. */
open class ViewContainer(val view: View)
