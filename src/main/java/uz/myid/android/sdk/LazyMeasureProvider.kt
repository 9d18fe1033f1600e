/*
 * Measures list items on demand. measureItem takes the item's key and span from the item provider
 * and loads its placeables from the paged source under the given constraints. It then hands all of
 * these to the subclass's createItem.
 */
package uz.myid.android.sdk

abstract class LazyMeasureProvider(
    containerConstraints: Long,
    isVertical: Boolean,
    private val itemProvider: LazyItemProvider,
    private val listAdapter: PagedItemSource,
) : CachedListSource() {
    /**
     * Bounds only the cross axis. A vertical list keeps the container's max width and leaves
     * height at Int.MAX_VALUE; a horizontal list does the reverse.
     */
    val constraints = constrainedWithZeroMin(
        maxHeight = if (!isVertical) containerConstraints.maxHeight else Int.MAX_VALUE,
        maxWidth = if (isVertical) containerConstraints.maxWidth else Int.MAX_VALUE
    )

    fun measureItem(index: Int, constraints: Long = this.constraints): MeasuredListItem = createItem(
        index = index,
        key = itemProvider.getKey(index),
        span = itemProvider.getSpan(index),
        placeables = listAdapter.loadCachedList(index, constraints),
        constraints = constraints
    )

    protected abstract fun createItem(
        index: Int,
        key: Any,
        span: Any,
        placeables: List<ItemPlaceable?>,
        constraints: Long
    ): MeasuredListItem

    override fun computeEntries(index: Int, count: Int, start: Int, end: Long): MeasuredListItem {
        return measureItem(index, end)
    }

    fun getSpanProvider(): SpanProvider = itemProvider.spanProvider()

    fun getKeyProvider(): ObjectIndex = itemProvider.keyIndex()

    /**
     * Ignores indices outside 0 until itemCount; for example, with 5 items, index 5 or -1 does
     * nothing.
     */
    fun scrollToItem(index: Int) {
        if (index in 0 until itemProvider.itemCount) {
            listAdapter.scrollToPosition(index)
        }
    }
}
