/*
 * Lets a single child measure wider than allowed, then scales its drawn layer around its
 * left-center edge so it fits. It reports a box of the scaled size, clamped to the incoming
 * constraints.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Constraints

// Measures the single child at its natural width and scales it to fit the available width
object FitContentMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurables.first().measure(
            constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity),
        )
        // Scale is maxWidth divided by the natural width, clamped to 0.31..1.43. For example,
        // maxWidth 200 with width 400 gives 0.5, and width 100 gives 1.43 rather than 2; a
        // zero-width child also gets 1.43.
        val scale = if (placeable.width != 0) {
            (constraints.maxWidth.toFloat() / placeable.width).coerceAtMost(1.43f).coerceAtLeast(0.31f)
        } else 1.43f
        val width = (placeable.width * scale).toInt().coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (placeable.height * scale).toInt().coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height) {
            placeable.placeWithLayer(x = 0, y = (height - placeable.height) / 2) {
                scaleX = scale
                scaleY = scale
                transformOrigin = TransformOrigin(pivotFractionX = 0f, pivotFractionY = 0.5f)
            }
        }
    }
}
