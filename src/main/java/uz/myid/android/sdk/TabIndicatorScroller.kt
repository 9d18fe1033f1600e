/*
 * Scrolls a tab row so the selected tab sits centered in the viewport, clamped to the scrollable
 * range. scrollToIndex remembers the last index it handled and ignores repeated calls with that
 * index, and it starts an animation only when the current scroll value differs from the target.
 */
package uz.myid.android.sdk

private class TabIndicatorScroller(
    private val scrollState: H3Data,
    private val scope: Coroutine19,
) {
    private var lastIndex: Int? = null

    private fun calculateOffset(
        density: Density,
        item: TabItemInfo,
        tabPlacementWidth: Int,
        tabWidths: List<TabItemInfo>
    ): Int {
        // The full content width is the last tab's size plus tabPlacementWidth.
        val totalWidth = with(density) { tabWidths.last().getSize().roundToPx() } + tabPlacementWidth
        val scrollWidth = scrollState.getViewportSize()
        val position = with(density) { item.getOffset().roundToPx() }
        val width = with(density) { item.getWidth().roundToPx() }
        // Example: total 1000, viewport 400 give scrollWidth 400; an item at 500, width 100, gives
        // 500 - (200 - 50) = 350.
        val offset = position - (scrollWidth / 2 - width / 2)
        // The target is clamped to 0..(total - viewport). For example, a total of 1000 with a
        // viewport of 400 caps it at 600, and a tab whose centering would go negative scrolls to
        // 0.
        return offset.coerceIn(0, (totalWidth - scrollWidth).coerceAtLeast(0))
    }

    fun scrollToIndex(
        density: Density,
        tabPlacementWidth: Int,
        tabWidths: List<TabItemInfo>,
        index: Int
    ) {
        if (lastIndex == null || lastIndex != index) {
            lastIndex = index
            // getOrNull skips an out-of-range index, which also keeps last() in calculateOffset
            // from running on an empty list. lastIndex is already set by then.
            tabWidths.getOrNull(index)?.let {
                val tabOffset = calculateOffset(density, it, tabPlacementWidth, tabWidths)
                if (scrollState.getValue() != tabOffset) {
                    CoroutineLauncher.launch(scope) { scrollState.animateScrollTo(tabOffset, AnimationDefaults.defaultSpec()) }
                }
            }
        }
    }
}
