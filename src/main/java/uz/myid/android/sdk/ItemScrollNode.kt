/*
 * A layout modifier node that lays out its child unchanged and also acts as its own ScreenModel
 * for scrolling item by item. performScroll starts from the visible edge item, registers a
 * one-item interval in the IntervalTracker, then widens it one item per step and calls the
 * caller's event each time until the event returns non-null. PageInfoProvider supplies the counts
 * and visible indices. The reverse flag, the orientation and the layout direction decide which way
 * counts as forward.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

internal class ItemScrollNode(
    var layoutInfo: PageInfoProvider,
    var range: IntervalTracker,
    var reverse: Boolean,
    var orientation: Orientation
) :
    LayoutModifierNode, Modifier.Node(), ScreenModelProvider, ScreenModel {


    override fun provideScreenModel(): ScreenModel = this

    /**
     * Measures the child with the incoming constraints, reports exactly its size and places it at
     * the origin.
     */
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = with(measurable.measure(constraints)) { layout(width, height) { this@with.place(0, 0) } }

    /**
     * Builds an interval one item wider on the side being scrolled toward and registers it in
     * range; the caller removes the old one. For example, [4, 5] becomes [4, 6] going forward and
     * [3, 5] going backward.
     */
    private fun nextRange(
        interval: IntervalTracker.Interval,
        direction: Int
    ): IntervalTracker.Interval {
        val currStart = interval.start
        val currEnd = interval.end
        val nextStart: Int
        val nextEnd: Int
        if (isForward(direction)) {
            nextStart = currStart
            nextEnd = currEnd + 1
        } else {
            nextStart = currStart - 1
            nextEnd = currEnd
        }
        return range.addInterval(nextStart, nextEnd)
    }

    /**
     * Refuses directions on the wrong axis, then checks for room: forward needs end below
     * itemCount - 1, backward needs start above 0. With 10 items, an interval ending at 9 cannot
     * move forward.
     */
    private fun canScroll(
        interval: IntervalTracker.Interval,
        direction: Int
    ): Boolean {
        if (isOrientationMismatch(direction)) {
            return false
        } else if (isForward(direction)) {
            return interval.end < layoutInfo.itemCount - 1
        } else {
            return interval.start > 0
        }
    }

    /**
     * Next is always forward and None never is. Previous counts as forward only when reverse is
     * set, and Reverse only when it is not. Start and End also depend on the layout direction, so
     * Start under Rtl without reverse is forward. Any other value reaches throwUnreachable.
     */
    private fun isForward(direction: Int): Boolean
        = if (ScreenModel.Direction.None.matches(direction)) {
        false
    } else {
        if (ScreenModel.Direction.Next.matches(direction)) {
            true
        } else {
            if (ScreenModel.Direction.Previous.matches(direction)) {
                reverse
            } else {
                if (ScreenModel.Direction.Reverse.matches(direction)) {
                    !reverse
                } else {
                    if (ScreenModel.Direction.Start.matches(direction)) {
                        when (requireLayoutDirection()) {
                            LayoutDirection.Ltr -> reverse
                            LayoutDirection.Rtl -> !reverse
                        }
                    } else {
                        if (ScreenModel.Direction.End.matches(direction)) {
                            when (requireLayoutDirection()) {
                                LayoutDirection.Ltr -> !reverse
                                LayoutDirection.Rtl -> reverse
                            }
                        } else {
                            UnreachableThrower.throwUnreachable()
                        }
                    }
                }
            }
        }
    }

    /**
     * Previous and Reverse are refused on a horizontal node, and Start and End on a vertical one.
     * Next and None fit either axis, and unknown values reach throwUnreachable.
     */
    private fun isOrientationMismatch(direction: Int): Boolean
        = if (!ScreenModel.Direction.Previous.matches(direction)) {
        if (!ScreenModel.Direction.Reverse.matches(direction)) {
            if (!ScreenModel.Direction.Start.matches(direction)) {
                if (!ScreenModel.Direction.End.matches(direction)) {
                    if (!ScreenModel.Direction.None.matches(direction)) {
                        if (!ScreenModel.Direction.Next.matches(direction)) {
                            UnreachableThrower.throwUnreachable()
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    orientation == Orientation.Vertical
                }
            } else {
                orientation == Orientation.Vertical
            }
        } else {
            orientation == Orientation.Horizontal
        }
    } else {
        orientation == Orientation.Horizontal
    }

    internal fun update(
        layoutInfo: PageInfoProvider,
        range: IntervalTracker,
        reverse: Boolean,
        orientation: Orientation
    ) {
        this.layoutInfo = layoutInfo
        this.range = range
        this.reverse = reverse
        this.orientation = orientation
    }

    override fun performScroll(direction: Int, event: (ScreenModel.Check) -> Any?): Any? {
        // Without attachment, items or loaded data, the event still runs once, with NO_SCROLL.
        if (!isAttached || layoutInfo.itemCount <= 0 || !layoutInfo.loaded) {
            return event(NO_SCROLL)
        } else {
            val scrollForward = isForward(direction)
            // Scrolling starts from the last visible item when moving forward and from the first
            // one otherwise.
            val startIndex =
                if (scrollForward) layoutInfo.lastVisibleIndex() else layoutInfo.firstVisibleIndex()
            var nextInterval = range.addInterval(startIndex, startIndex)
            // Caps the steps at twice the visible count, but never above the item total; 5 visible
            // items out of 8 gives min(10, 8) = 8.
            val numScrolls = (layoutInfo.visibleItemCount() * 2).coerceAtMost(layoutInfo.itemCount)
            var result: Any? = null
            var counter = 0
            // Grows the interval one item at a time until the event yields a result or the limit is reached
            while (result == null && canScroll(
                    nextInterval,
                    direction
                ) && counter < numScrolls
            ) {
                // The wider interval is added before the old one is removed, so one of them stays
                // registered at every point.
                val interval = nextRange(nextInterval, direction)
                range.removeInterval(nextInterval)
                nextInterval = interval
                counter++
                SessionHelper.finishComponent(this)
                result =
                    event(object : ScreenModel.Check {
                        override fun check(): Boolean
                            = canScroll(nextInterval, direction)
                    })
            }
            // The last interval is removed on every exit from the loop, whether a result arrived
            // or the limit was reached.
            range.removeInterval(nextInterval)
            SessionHelper.finishComponent(this)
            return result
        }
    }

    companion object {
        /**
         * Handed to the event when no scrolling is possible; its check always answers false.
         */
        val NO_SCROLL = object : ScreenModel.Check {
            override fun check(): Boolean {
                return false
            }
        }
    }
}
