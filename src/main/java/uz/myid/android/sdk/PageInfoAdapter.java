package uz.myid.android.sdk;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * Presents the calendar's lazy layout as page information by reading everything from its current
 * layout info on each call. It holds no page state of its own.
 */
public final class PageInfoAdapter implements PageInfoProvider {
    public final CalendarStateHolder calendarState;

    public PageInfoAdapter(CalendarStateHolder calendarState) {
        this.calendarState = calendarState;
    }

    @Override
    public int getPageCount() {
        // No visible items means there is nothing to measure, so the count is 0 before any
        // division happens.
        if (calendarState.getLayoutInfo().getVisibleItems().isEmpty()) {
            return 0;
        }
        int totalSize = AxisMeasures.getAxisSize(calendarState.getLayoutInfo());
        int lineSize = FlexMeasureUtils.measureAverageLineSize(calendarState.getLayoutInfo());
        // Guards the division below against a zero line size by reporting a single page instead.
        if (lineSize == 0) {
            return 1;
        }
        // The quotient truncates, so an axis of 1000 with 300-pixel lines gives 3, which is then
        // passed with 1 to kotlin.ranges.e.g.
        return kotlin.ranges.e.g(totalSize / lineSize, 1);
    }

    @Override
    public int getPageOffset() {
        return calendarState.getFirstVisibleOffset();
    }

    @Override
    public int getCurrentIndex() {
        return ((DayItem) CollectionsKt.D0(calendarState.getLayoutInfo().getVisibleItems())).getIndex();
    }

    @Override
    public int getItemCount() {
        return calendarState.getLayoutInfo().getTotalItemsCount();
    }

    @Override
    public boolean hasItems() {
        return !((Collection) calendarState.getLayoutInfo().getVisibleItems()).isEmpty();
    }
}
