/*
 * Builds a ScrollAdapter over a CalendarStateHolder. The item count and the visible index range
 * come from the holder's layout info, whose line boxes are DayItems. Scrolling writes back through
 * setScrollPosition, and scaleDelta is delegated to the given DragScope. getItemOffset returns the
 * exact main-axis position of a visible line. For an index outside the visible range it estimates
 * a position from the average line size, lane count and minimum offset. The adapter keeps no state
 * of its own and reads the holder again on every call.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ScrollAdapters {
    public static final ScrollAdapter createScrollAdapter(final CalendarStateHolder calendarStateHolder, final DragScope dragScope) {
        final class StateScrollAdapter implements ScrollAdapter, DragScope {
            @Override
            public float scaleDelta(float distance) {
                return dragScope.scaleDelta(distance);
            }

            @Override
            public int getMinOffset() {
                return calendarStateHolder.getMinOffset();
            }

            @Override
            public int getFirstItemIndex() {
                return calendarStateHolder.getFirstVisibleIndex();
            }

            @Override
            public int getLastItemIndex() {
                // When the line-box lookup gives no DayItem, the last index is reported as 0.
                DayItem dayItem = (DayItem) CollectionsKt.E0(calendarStateHolder.getLayoutInfo().getLineBoxes());
                if (dayItem != null) {
                    return dayItem.getIndex();
                }
                return 0;
            }

            @Override
            public void scrollTo(int index, int offset) {
                calendarStateHolder.setScrollPosition(index, offset, true);
            }

            @Override
            public int getItemOffset(int index, int after) {
                TextLayoutInfo layoutInfo = calendarStateHolder.getLayoutInfo();
                // An empty layout returns 0 at once, without adding after.
                boolean empty = layoutInfo.getLineBoxes().isEmpty();
                int offset = 0;
                if (empty) {
                    return 0;
                }
                int firstIndex = getFirstItemIndex();
                // For an index inside the visible range, the line boxes are searched in order for
                // the DayItem with that index.
                if (index <= getLastItemIndex() && firstIndex <= index) {
                    List lineBoxes = layoutInfo.getLineBoxes();
                    int size = lineBoxes.size();
                    int position = 0;
                    Integer lineOffset;
                    Object item;
                    while (true) {
                        lineOffset = null;
                        if (position >= size) {
                            item = null;
                            break;
                        }
                        item = lineBoxes.get(position);
                        if (((DayItem) item).getIndex() == index) {
                            break;
                        }
                        position++;
                    }
                    DayItem visLine = (DayItem) item;
                    // Vertical layouts use the y part of the packed offset and other orientations
                    // the x part. When no line matches, the offset stays 0 and only after is
                    // returned.
                    if (layoutInfo.getLayoutInput() == Orientation.Vertical) {
                        if (visLine != null) {
                            lineOffset = PackedIntOffset.getY(visLine.getPackedOffset());
                        }
                    } else if (visLine != null) {
                        lineOffset = PackedIntOffset.getX(visLine.getPackedOffset());
                    }
                    if (lineOffset != null) {
                        offset = lineOffset;
                    }
                } else {
                    // Outside the visible range the offset is estimated from the average line size.
                    int lanes = calendarStateHolder.getLanes();
                    int averageItemSize = FlexMeasureUtils.measureAverageLineSize(layoutInfo);
                    int first = getFirstItemIndex();
                    int direction = 1;
                    // offset is reused as a flag: 1 marks an index before the first visible one,
                    // and 0 means at or after it.
                    if (index < first) {
                        offset = 1;
                    }
                    // The lanes - 1 term makes the integer division round the row count away from
                    // zero. With 3 lanes, an average size of 50, first index 10 and minOffset 0:
                    // index 20 gives (10 + 2) / 3 = 4, so 200, and index 2 gives (-8 - 2) / 3 =
                    // -3, so -150.
                    offset = averageItemSize * ((index - getFirstItemIndex() + (lanes - 1) * (offset != 0 ? -1 : direction)) / lanes) - getMinOffset();
                }
                return offset + after;
            }

            @Override
            public int getItemCount() {
                // The item count is the line count of the holder's current layout.
                return calendarStateHolder.getLayoutInfo().getLineCount();
            }
        }
        return new StateScrollAdapter();
    }
}
