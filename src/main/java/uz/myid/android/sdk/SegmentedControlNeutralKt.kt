/*
 * Lays out a horizontally scrollable row of segments over a rounded background with a selection
 * indicator, and scrolls so the selected segment sits near the middle of the screen. The container
 * measures the segments, picks their final widths, and reports each segment's center x back to
 * SegmentedControlNeutral. That list is stored in itemCenters, and a change to it or to
 * selectedIndex re-runs the scroll animation.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SegmentedControlNeutral(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    style: TextStyleConfig = SegmentedControlNeutralDefaults.textStyleConfig(),
    selectedIndex: Int,
    onSelectedChange: (Int) -> Unit,
    distribution: SegmentDistribution?,
    items: List<SegmentedControlItem>,
) {
    // Center x of each segment in pixels, relative to the container's content edge; empty until
    // the container has been measured.
    var itemCenters by remember { mutableStateOf<List<Int>>(emptyList()) }
    val screenWidth = LocalScreenInfo.current.widthDp.dp
    val density = LocalDensity.current
    // Scroll offset that brings a segment's center to the middle of the screen
    val scrollOffset = with(density) {
        (screenWidth.toPx() / 2f - (style.containerPadding.toPx() + style.innerPadding.toPx())).roundToInt()
    }

    // Keyed on both values so the scroll runs again once the centers arrive after layout.
    // getOrNull exits when there are no centers yet or selectedIndex is out of range.
    LaunchedEffect(selectedIndex, itemCenters) {
        val center = itemCenters.getOrNull(selectedIndex) ?: return@LaunchedEffect
        // The segment's center lies containerPadding + innerPadding further into the scroll
        // content, so center - scrollOffset puts it at screen middle; e.g. screen 400px, paddings
        // 8+4, center 300 gives scroll 300 - 188 = 112.
        scrollState.animateScrollTo(
            center - scrollOffset,
            tween(durationMillis = style.animationDuration, easing = style.animationEasing)
        )
    }

    val segments: @Composable () -> Unit = {
        items.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex
            SegmentedItem(item, style, isSelected, {
                onSelectedChange.invoke(index)
            })
        }
    }
    val indicator = rememberSegmentIndicator(selectedIndex, style)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(style.containerPadding)
    ) {
        SegmentedControlContainer(
            color = style.containerColor,
            cornerRadius = style.cornerRadius,
            padding = style.innerPadding,
            availableWidth = screenWidth - style.containerPadding * 2 - style.innerPadding * 2,
            distribution = distribution,
            content = segments,
            indicator = indicator,
            onItemCentersChanged = { itemCenters = it },
        )
    }
}

@Composable
fun SegmentedControlContainer(
    color: Color,
    cornerRadius: Dp,
    padding: Dp,
    availableWidth: Dp,
    distribution: SegmentDistribution? = null,
    content: @Composable () -> Unit,
    indicator: @Composable (List<SegmentPosition>) -> Unit,
    onItemCentersChanged: (List<Int>) -> Unit,
) {
    SubcomposeLayout(
        modifier = Modifier
            .background(color, RoundedCornerShape(cornerRadius))
            .padding(padding)
    ) { _ ->
        val measurables = subcompose(SegmentsSlot, content)
        if (measurables.isEmpty()) {
            onItemCentersChanged.invoke(emptyList())
            return@SubcomposeLayout layout(0, 0) {}
        }

        // The largest u value over all segments is used as the fixed height of every segment and
        // of the indicator.
        val maxHeight = measurables.maxOf { it.u(Int.MAX_VALUE) }
        var widths = measurables.map { it.o0(maxHeight) }
        val availableWidthPx = availableWidth.roundToPx()
        // Segments that don't fit keep their own widths, otherwise they fill the available width
        val mode = when {
            // WRAP is chosen first, so a segment that doesn't fit is never squeezed, whatever the
            // distribution.
            availableWidthPx < widths.sum() -> SegmentWidthMode.WRAP
            distribution == SegmentDistribution.Equal -> SegmentWidthMode.EQUAL
            else -> SegmentWidthMode.PROPORTION
        }
        when (mode) {
            // Integer division drops the remainder; e.g. 301px over 3 segments gives 100 each.
            SegmentWidthMode.EQUAL -> widths = List(measurables.size) { availableWidthPx / measurables.size }
            SegmentWidthMode.PROPORTION -> {
                // Every segment gets the same added width; e.g. available 300, widths 50/70/80
                // give extra 100/6 = 16, so 82/102/112. Rounding leaves up to a few pixels unused.
                val extra = (availableWidthPx - widths.sum()) / (widths.size * 2)
                widths = widths.map { it + extra * 2 }
            }
            SegmentWidthMode.WRAP -> Unit
        }

        val totalWidth = widths.sum()
        val placeables = measurables.zip(widths) { measurable, width ->
            measurable.measure(Constraints.fixed(width, maxHeight))
        }
        // Horizontal start offset of each segment
        val offsets = widths.runningFold(0) { acc, width -> acc + width }.dropLast(1)
        val positions = placeables.zip(offsets) { placeable, offset ->
            SegmentPosition(offset.toDp(), placeable.T0().toDp())
        }
        // Centers are offset plus half the width; e.g. 41/133/240 for the widths above.
        onItemCentersChanged.invoke(widths.zip(offsets) { width, offset -> offset + width / 2 })

        // The indicator is subcomposed only after positions exist, and it spans the full row.
        val indicatorPlaceables = subcompose(IndicatorSlot) { indicator(positions) }
            .map { it.measure(Constraints.fixed(totalWidth, maxHeight)) }

        layout(totalWidth, maxHeight) {
            // The indicator is placed before the segments, so the segments are drawn on top of it.
            indicatorPlaceables.forEach { it.placeRelative(0, 0) }
            placeables.zip(offsets) { placeable, offset -> placeable.placeRelative(offset, 0) }
        }
    }
}
