/*
 * Supplies items to a lazy pager. Keys come from keyIndexMap, with the interval list as a
 * fallback. Item maps a global index to its interval and renders that page inside a pinnable
 * wrapper.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

internal class PagerItemProvider(
    val state: OffsetConfig,
    val items: IntervalList,
    val keyIndexMap: ObjectIndex,
) : LazyItemProvider2 {

    override val itemCount: Int
        get() = items.itemCount

    val defaultScope = PagerScope.Default

    /**
     * Falls back to the interval list's key when the map has none for this index.
     */
    override fun getKey(index: Int) = keyIndexMap.itemAt(index) ?: items.getItemKey(index)

    override fun getIndex(key: Any): Int = keyIndexMap.indexOf(key)

    /**
     * Equality and hashCode consider only items, ignoring state and keyIndexMap.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is PagerItemProvider -> items == other.items
            else -> false
        }
    }

    override fun hashCode(): Int = items.hashCode()

    @Composable override fun Item(
        index: Int, key: Any?
    ) {
        LazyLayoutPinnableItems(
            key = key, index = index, pinnableContainer = state.pinnedItems()
        ) {
            val interval = items.intervals.get(index)
            // For an interval starting at 5, index 7 renders page 2 of that interval.
            val pageIndex = index - interval.startIndex()
            val scope = this@PagerItemProvider.defaultScope

            // Every interval value is expected to be a PagerPage.
            val content = interval.value() as PagerPage
            content.pageContent().Render(scope, pageIndex)
        }
    }
}
