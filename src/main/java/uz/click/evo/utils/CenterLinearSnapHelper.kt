/*
 * Snaps a RecyclerView exactly one item past the currently snapped view on each fling, in the
 * fling's direction, however fast the fling is.
 */
package uz.click.evo.utils

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class CenterLinearSnapHelper : LinearSnapHelper() {

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val centerView: View = findSnapView(layoutManager!!) ?: return RecyclerView.NO_POSITION

        val position = layoutManager.getPosition(centerView)
        var targetPosition = -1
        if (layoutManager.canScrollHorizontally()) {
            if (velocityX < 0) {
                targetPosition = position - 1
            } else {
                targetPosition = position + 1
            }
        }

        // Checked after the horizontal case, so on a layout that scrolls both ways the vertical
        // velocity decides; a zero velocity counts as forward.
        if (layoutManager.canScrollVertically()) {
            if (velocityY < 0) {
                targetPosition = position - 1
            } else {
                targetPosition = position + 1
            }
        }

        val firstItem = 0
        val lastItem = layoutManager.itemCount - 1
        // Clamped to the list bounds: with 5 items, a forward fling from position 4 gives 5, which
        // becomes 4.
        targetPosition = min(lastItem, max(targetPosition, firstItem))
        return targetPosition
    }
}
