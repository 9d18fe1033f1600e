/*
 * Compose layout modifier node that raises a child's minimum width and height to stored dp values,
 * where NaN means no minimum for that axis. measure builds child constraints from those values and
 * places the child at the top-left at its own measured size. The four intrinsic queries report at
 * least the same minimums, so intrinsic-based layouts agree with measure.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

/** Layout node that gives its child a minimum width and height when the incoming constraints set none. */
internal class MinSizeNode(
    private var minWidth: Float,
    private var minHeight: Float,
) : Modifier3.Node(), LayoutModifier {
    fun setMinWidth(v: Float) {
        minWidth = v
    }

    fun setMinHeight(v: Float) {
        minHeight = v
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The minimum is only applied when the constraints have no minimum of their own,
        // and it is kept between zero and the maximum width.
        val childConstraintWidth =
            if (!minWidth.isNaN() && constraints.minWidth == 0) {
                // With minWidth 48 and a density of 2 this gives 96 px; if maxWidth is 80, the
                // value is clamped to 80, so the child's minimum never exceeds its maximum.
                roundToPx(minWidth).coerceIn(0, constraints.maxWidth)
            } else {
                constraints.minWidth
            }

        // Same rule for the height.
        val childConstraintHeight =
            if (!minHeight.isNaN() && constraints.minHeight == 0) {
                roundToPx(minHeight).coerceIn(0, constraints.maxHeight)
            } else {
                constraints.minHeight
            }

        // Only the minimums change; the incoming maximums pass through unchanged.
        val placeable =
            measurable.measure(
                DpFactory.create(
                    childConstraintWidth,
                    constraints.maxWidth,
                    childConstraintHeight,
                    constraints.maxHeight
                )
            )
        // The node reports the child's measured size and puts the child at the origin.
        return layout(placeable.width, placeable.height) {
            it.place(placeable, 0, 0)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        // Unlike measure, the intrinsics apply the minimum whenever it is set, even if the caller
        // already has one; a child reporting 30 px against a 96 px minimum yields 96.
        val measuredWidth = measurable.minIntrinsicWidth(height)
        val minWidth = if (!minWidth.isNaN()) roundToPx(minWidth) else 0
        return maxOf(measuredWidth, minWidth)
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        val measuredHeight = measurable.minIntrinsicHeight(width)
        val minHeight = if (!minHeight.isNaN()) roundToPx(minHeight) else 0
        return maxOf(measuredHeight, minHeight)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        val measuredWidth = measurable.maxIntrinsicWidth(height)
        val minWidth = if (!minWidth.isNaN()) roundToPx(minWidth) else 0
        return maxOf(measuredWidth, minWidth)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        val measuredHeight = measurable.maxIntrinsicHeight(width)
        val minHeight = if (!minHeight.isNaN()) roundToPx(minHeight) else 0
        return maxOf(measuredHeight, minHeight)
    }
}
