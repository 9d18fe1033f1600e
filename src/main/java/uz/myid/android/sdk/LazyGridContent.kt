/*
 * Collects the items a lazy grid declares. The constructor runs the caller's block, whose item,
 * items and stickyHeader calls append intervals that pair a count with key, span, content type and
 * content providers. Sticky header positions go into a list created on first use, and that list
 * also serves as the span layout info. A flag records whether any caller supplied its own span.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

class LazyGridContent(
    content: (LazyGridScope.() -> Unit)
) : IntervalList<LazyGridInterval>(), LazyGridScope {
    companion object {
        val DEFAULT_SPAN_PROVIDER: LazyGridItemSpanScope.(Int) -> GridSpan = {
            gridSpan(1)
        }
    }

    override val intervals = IntervalList2<LazyGridInterval>()
    val itemScopeHolder: ItemScopeHolder = ItemScopeHolder(this)
    private var stickyHeaderIndexes: StickyIndexList? = null
    private var customSpanSet = false

    /**
     * This block must stay below the property declarations, because properties initialize in order
     * and content() writes to intervals and stickyHeaderIndexes.
     */
    init {
        content()
    }

    override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyGridItemScope.(Int) -> Unit) {
        val this_index = stickyHeaderIndexes ?: StickyIndexList().also { stickyHeaderIndexes = it }
        val intervalListSize = intervals.size
        // The index is the size of intervals before the header is appended, so it marks the
        // header's own position. The same captured value is later passed to content.
        this_index.add(intervalListSize)
        // A sticky header always takes the whole line.
        item(
            key = key,
            span = {
                gridSpan(maxLineSpan)
            },
            contentType = contentType
        ) {
            content(intervalListSize)
        }
    }
    override fun items(
        n: Int,
        key: ((Int) -> Any)?,
        span: (LazyGridItemSpanScope.(Int) -> GridSpan)?,
        contentType: (Int) -> Any?,
        itemContent: @Composable LazyGridItemScope.(Int) -> Unit
    ) {
        intervals.addInterval(
            size = n,
            content = LazyGridInterval(
                key = key,
                span = span ?: DEFAULT_SPAN_PROVIDER,
                contentType = contentType,
                itemContent = itemContent
            )
        )
        if (span != null) {
            customSpanSet = true
        }
    }

    override fun item(
        key: Any?,
        span: (LazyGridItemSpanScope.() -> GridSpan)?,
        contentType: Any?,
        itemContent: @Composable LazyGridItemScope.() -> Unit
    ) {
        // A fixed key becomes a provider that ignores the index. A null key gives a null provider,
        // not one that returns null.
        val keyProvider: ((Int) -> Any)? = if (key != null) { { key } } else null
        val spanProvider: LazyGridItemSpanScope.(Int) -> GridSpan =
            if (span != null) { { span() } } else DEFAULT_SPAN_PROVIDER
        intervals.addInterval(
            size = 1,
            content = LazyGridInterval(
                key = keyProvider,
                span = spanProvider,
                contentType = { contentType },
                itemContent = { itemContent() }
            )
        )
        // stickyHeader always passes a span, so adding a sticky header also sets this flag.
        if (span != null) {
            customSpanSet = true
        }
    }
    fun hasCustomSpan() = customSpanSet

    val spanLayoutInfo: SpanLayoutInfo2
        get() {
            return stickyHeaderIndexes ?: emptySpanLayoutInfo()
        }


}
