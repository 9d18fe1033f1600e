package com.rajat.pdfviewer

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom LinearLayoutManager for handling zoom-related scroll adjustments in PdfViewer.
 *
 * Adjusts vertical scrolling by normalizing scroll sensitivity based on zoom scale,
 * ensuring scrolling doesn't become too fast or slow during zooming.
 *
 * @property context Application context.
 * @property scaleFactorProvider Provides the current zoom scale factor.
 */
class ZoomableLinearLayoutManager(context: Context, private val scaleFactorProvider: () -> Number) :
    LinearLayoutManager(context, VERTICAL, false) {

    /**
     * Adjust the vertical scroll amount to account for zoom scaling.
     * Divides scroll distance by zoom scale to maintain consistent scroll sensitivity.
     *
     * @param dy Requested vertical scroll distance.
     * @param recycler RecyclerView.Recycler instance for view recycling.
     * @param state RecyclerView.State instance for access to layout information.
     * @return Adjusted vertical scroll distance based on zoom scale.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Truncates toward zero. At scale 2, dy = 30 scrolls 15 px, but dy = 1 scrolls 0. The
        // provider must return a positive value, or the division yields infinity or NaN.
        val scaledDy = (dy / scaleFactorProvider().toFloat()).toInt()
        // The returned consumed distance is in scaled units, not the dy that was requested.
        return super.scrollVerticallyBy(scaledDy, recycler, state)
    }
}
