/*
 * Makes a RecyclerView snap items so the target item's leading edge lines up with the list's
 * padded start, instead of centring it as LinearSnapHelper does. For linear layouts, findSnapView
 * keeps the first visible item while at least half of it shows and otherwise takes the next one.
 * It returns null once the last item is fully visible. calculateDistanceToFinalSnap then measures
 * the offset from that item's start to the padded start, using orientation helpers that are
 * created on first use and cached.
 */
package uz.click.evo.utils.views

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class StartSnapHelper : LinearSnapHelper() {
    /**
     * Each helper is created on first use and then reused for later layout passes.
     */
    private var mVerticalHelper: OrientationHelper? = null
    private var mHorizontalHelper: OrientationHelper? = null

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * This returns [dx, dy], and an axis the layout manager cannot scroll stays 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * Layout managers that are not linear fall back to the inherited centre-snapping behaviour.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) getStartView(layoutManager, getHorizontalHelper(layoutManager)) else getStartView(
                layoutManager,
                getVerticalHelper(layoutManager)
            )
        } else {
            super.findSnapView(layoutManager)
        }
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // A decorated start of 120 with 16 px of start padding gives 104 to scroll, and an item
        // already partly past the start gives a negative value.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun getStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        return if (layoutManager is LinearLayoutManager) {

            val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            val isLastItem: Boolean =
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
            // A position of -1 means nothing is visible, and once the last item is fully visible,
            // null stops any snap so the end of the list is not pulled back.
            if (firstVisibleItemPosition == -1 || isLastItem) {
                return null
            }
            val firstChild: View? = layoutManager.findViewByPosition(firstVisibleItemPosition)
            // Snap to the first child if at least half of it is visible, otherwise to the next one
            if (helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2
                && helper.getDecoratedEnd(firstChild) > 0
            ) {
                // For a 200 px item whose decorated end is at 120, 120 ≥ 100, so it is kept; at an
                // end of 80 the next position is chosen instead.
                firstChild
            } else {
                if (layoutManager.findLastCompletelyVisibleItemPosition() ==
                    layoutManager.getItemCount() - 1
                ) {
                    null
                } else {
                    layoutManager.findViewByPosition(
                        firstVisibleItemPosition + 1
                    )
                }
            }
        } else {
            super.findSnapView(layoutManager)
        }
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // The !! assumes the factory returns a helper, and the result is cached so later calls
        // skip creation.
        return if (mVerticalHelper == null) OrientationHelper.createVerticalHelper(layoutManager)!!
            .also {
                mVerticalHelper = it
            } else mVerticalHelper!!
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return if (mHorizontalHelper == null) OrientationHelper.createHorizontalHelper(layoutManager)!!
            .also {
                mHorizontalHelper = it
            } else mHorizontalHelper!!
    }
}
