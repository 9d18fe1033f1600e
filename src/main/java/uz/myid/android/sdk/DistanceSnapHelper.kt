/*
 * Computes the snap offset that moves a target view to the helper's reference position, separately
 * for each axis the layout manager can scroll. One OrientationHelper is cached per axis. It is
 * rebuilt whenever its k() result is not the layout manager passed in.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q

class DistanceSnapHelper : q() {

    private lateinit var verticalHelper: OrientationHelper
    private lateinit var horizontalHelper: OrientationHelper

    /**
     * Creates the horizontal helper lazily with OrientationHelper.a, and recreates it when k() no
     * longer matches the given layout manager, so a helper from an earlier layout manager is not
     * reused.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (::horizontalHelper.isInitialized) {
            if (horizontalHelper.k() != layoutManager)
                horizontalHelper = OrientationHelper.a(layoutManager)
        } else {
            horizontalHelper = OrientationHelper.a(layoutManager)
        }
        return horizontalHelper
    }

    /**
     * Same caching rule as the horizontal helper, but built with OrientationHelper.c.
     */
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (::verticalHelper.isInitialized) {
            if (verticalHelper.k() != layoutManager)
                verticalHelper = OrientationHelper.c(layoutManager)
        } else {
            verticalHelper = OrientationHelper.c(layoutManager)
        }
        return verticalHelper
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.g(targetView) - helper.n()
    }

    /**
     * Both entries start at zero, so an axis that cannot scroll stays 0; for example, a
     * horizontal-only list yields [g(target) - n(), 0].
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        out[0] = 0
        out[1] = 0
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
        }
        return out
    }
}
