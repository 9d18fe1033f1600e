/*
 * Adapts a pager's offset state and a drag scope to the ScrollAdapter interface, so item-based
 * scrolling code can drive pages. Scroll deltas go to the drag scope. Positions, counts and snap
 * requests are read from or sent to the OffsetConfig.
 */
package uz.myid.android.sdk;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class ScrollAdapterFactory {

    public static final ScrollAdapter createScrollAdapter(final OffsetConfig offsetConfig, final DragScope dragScope) {
        final class PagerScrollAdapter implements ScrollAdapter, DragScope {

            @Override
            public float scrollBy(float deltaPx) {
                return dragScope.scrollBy(deltaPx);
            }

            @Override
            public int firstVisibleItemIndex() {
                return offsetConfig.firstVisiblePage();
            }

            @Override
            public int firstVisibleItemOffset() {
                return offsetConfig.firstVisiblePageOffset();
            }

            @Override
            public int lastVisibleItemIndex() {
                // Throws if no items are visible, since CollectionsKt.last fails on an empty list.
                return ((ItemInfo) CollectionsKt.last(offsetConfig.getLayoutInfo().visibleItems())).getIndex();
            }

            @Override
            public void snapToItem(int index, int px) {
                float pageSize = offsetConfig.pageSizeWithSpacing();
                // Converts pixels to a fraction of one page plus spacing: px 150 on a 600 px page
                // gives 0.25, and a zero page size gives 0 so no division by zero happens.
                offsetConfig.scrollToPage(index, pageSize != 0.0f ? px / pageSize : 0.0f, true);
            }

            @Override
            public int distanceTo(int indexFloatRaw, int indexFloatOffsetPx) {
                // Returns the pixel distance to a target page and offset, clamped to the allowed
                // scroll range. For example, with page size 100, current page 2 at fraction 0.5,
                // target 4 and offset 0, the raw distance is 200 - 50 = 150. From an absolute
                // offset of 250, the target of 400 clamps to a maximum of 350, giving 100.
                return (int) (RangesKt.coerceIn(MathUtils.roundToInt(((indexFloatRaw - offsetConfig.currentPage()) * offsetConfig.pageSizeWithSpacing()) - (offsetConfig.currentPageOffsetFraction() * offsetConfig.pageSizeWithSpacing()) + indexFloatOffsetPx) + DurationCalculator.absoluteScrollOffset(offsetConfig), offsetConfig.minScrollOffset(), offsetConfig.maxScrollOffset()) - DurationCalculator.absoluteScrollOffset(offsetConfig));
            }

            @Override
            public int getItemCount() {
                return offsetConfig.pageCount();
            }
        }
        return new PagerScrollAdapter();
    }
}
