/*
 * Lays out composable items in a vertical grid. Content registers its items through GridScope.
 * Each item is measured with a width set by the column count and its span. Items are then placed
 * left to right, and an item wraps to a new row when its span no longer fits. The layout fills the
 * maximum width, and its height reaches the bottom of the tallest last row.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VerticalGrid(
    modifier: Modifier = Modifier,
    cells: GridCells = GridCells.Fixed(2),
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: GridScope.() -> Unit
) {
    // The scope is rebuilt on every composition. Item order must match the measurables, since
    // measurement looks items up by index.
    val scope = GridScope()
    scope.content()
    val scopeItems = scope.items()

    val measurePolicy = remember(cells, horizontalSpacing, verticalSpacing, scopeItems) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                // With no children the layout takes the minimum size and places nothing.
                if (measurables.isEmpty()) return layout(constraints.minWidth, constraints.minHeight) {}
                // Example of the Adaptive case: maxWidth 1000 px and minSize 300 px give 3
                // columns. The count never drops below 1, and the minSize is treated as at least 1
                // px.
                val columnCount = when (cells) {
                    is GridCells.Fixed -> cells.count
                    is GridCells.Adaptive -> {
                        val cell = cells.minSize.roundToPx()
                        maxOf(1, constraints.maxWidth / cell.coerceAtLeast(1))
                    }
                }
                val hSpace = horizontalSpacing.roundToPx()
                val vSpace = verticalSpacing.roundToPx()
                val totalGap = hSpace * (columnCount - 1)
                // Example: 1000 px, 3 columns and 20 px spacing give gaps of 40 and an itemWidth
                // of 320. A span-2 item may then be up to 660 px wide.
                val itemWidth = if (columnCount > 0) (constraints.maxWidth - totalGap).coerceAtLeast(0) / columnCount else constraints.maxWidth
                val placeables = measurables.mapIndexed { i, m ->
                    val span = scopeItems[i].span
                    val itemConstraints = constraints.copy(
                        minWidth = 0,
                        maxWidth = (itemWidth * span + hSpace * (span - 1))
                    )
                    MeasuredItem(span, m.measure(itemConstraints))
                }
                var y = 0
                var rowHeight = 0
                var totalHeight = 0
                val positions = Array(placeables.size) { IntArray(2) }
                var currentCol = 0
                placeables.forEachIndexed { idx, item ->
                    // Start a new row when the item's span no longer fits in the current one
                    if (currentCol + item.span > columnCount) {
                        currentCol = 0
                        y += rowHeight + vSpace
                        rowHeight = 0
                    }
                    // The x position comes from the column index. Example: column 2 sits at 2 *
                    // (320 + 20) = 680.
                    positions[idx][0] = currentCol * (itemWidth + hSpace)
                    positions[idx][1] = y
                    currentCol += item.span
                    rowHeight = maxOf(rowHeight, item.placeable.height)
                    // Tracks the lowest edge reached so far, which becomes the layout height.
                    totalHeight = maxOf(totalHeight, y + rowHeight)
                }
                return layout(constraints.maxWidth, totalHeight) {
                    placeables.forEachIndexed { idx, item ->
                        val (px, py) = positions[idx]
                        item.placeable.place(px, py)
                    }
                }
            }
        }
    }
    Layout(
        modifier = modifier.padding(contentPadding),
        content = { scopeItems.forEach { it.content() } },
        measurePolicy = measurePolicy
    )
}
