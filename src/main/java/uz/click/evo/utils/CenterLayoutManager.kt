/*
 * A linear layout manager that scales each child down toward 0.9 the farther its centre lies from
 * the middle of the list along the scroll axis. Scaling is recomputed on every scroll step and
 * after every layout.
 */
package uz.click.evo.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Builds with no attributes, then applies the given orientation and reverse flag.
     */
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : this(context, null, 0, 0) {
        this.orientation = orientation
        this.reverseLayout = reverseLayout
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero-distance scroll after layout applies the scaling to freshly laid out children
        // without moving them.
        if (orientation == HORIZONTAL) scrollHorizontallyBy(0, recycler, state)
        else scrollVerticallyBy(0, recycler, state)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // For a vertical list this returns 0, so no horizontal scrolling happens.
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            val mid = width / 2f
            val d0 = 0f
            val d1 = mid * 0.9f
            val s0 = 1f
            val s1 = 0.9f
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childMid = (getDecoratedLeft(child!!) + getDecoratedRight(child)) / 2f
                // The distance from the middle is clamped to d1, which is 90% of half the width,
                // and mapped linearly from scale 1 down to 0.9. Example: at width 1000, mid is 500
                // and d1 is 450; a child centred at 275 is 225 away, so its scale is 0.95, and any
                // child 450 or more away gets 0.9.
                val scale = s0 + (s1 - s0) * (d0 + min(
                    d1,
                    abs(mid - childMid)
                ) - d0) / (d1 - d0)
                child.scaleX = scale
                child.scaleY = scale
            }
            return scrolled
        }
        return 0
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // The same scaling on the vertical axis, measured from half the height.
        if (orientation == VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state)
            val mid = height / 2f
            val d0 = 0f
            val d1 = mid * 0.9f
            val s0 = 1f
            val s1 = 0.9f
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childMid = (getDecoratedTop(child!!) + getDecoratedBottom(child)) / 2f
                val scale = s0 + (s1 - s0) * (d0 + min(
                    d1,
                    abs(mid - childMid)
                ) - d0) / (d1 - d0)
                child.scaleX = scale
                child.scaleY = scale
            }
            return scrolled
        }
        return 0
    }

    companion object
}
