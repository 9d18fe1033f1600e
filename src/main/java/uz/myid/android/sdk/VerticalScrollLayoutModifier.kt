/*
 * Lays out a text child that may be taller than its box. The child is measured with unlimited
 * height, and the reported height is clamped to the allowed maximum. During placement, the cursor
 * rectangle is computed, the scroll state is updated from it and the two heights, and the child is
 * shifted up by the scroll offset.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import kotlin.math.min

internal data class VerticalScrollLayoutModifier(
    private val scrollerPosition: ScrollState2,
    private val cursorOffset: Int,
    private val transformedText: TransformedText,
    private val textLayoutResultProvider: () -> TextLayoutResult?,
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Measure the child with unbounded height so the text can scroll vertically.
        val childConstraints = constraints.copy(
            maxHeight = Int.MAX_VALUE,
        )
        val placeable = measurable.measure(childConstraints)
        // The visible height is the smaller of the measured height and the allowed height.
        val constrainedHeight = min(placeable.height, constraints.maxHeight)

        // For example, with a child 500 tall, a maximum of 200 and an offset of 120.4, the box is
        // 200 tall and the child is placed at y = -120. rtl is always false here.
        return layout(
            width = placeable.width,
            height = constrainedHeight,
            placementBlock = {
                val cursorRect = CursorRectCalculator.calculate(
                    density = this,
                    textLayoutResult = textLayoutResultProvider()?.f(),
                    rawOffset = cursorOffset,
                    transformedText = transformedText,
                    placeablesWidth = placeable.width,
                    rtl = false,
                )
                with(scrollerPosition) { update(Orientation.Vertical, cursorRect, constrainedHeight, placeable.height) }
                placeable.place(x = 0, y = Math.round(-scrollerPosition.offset))
            },
        )
    }
}
