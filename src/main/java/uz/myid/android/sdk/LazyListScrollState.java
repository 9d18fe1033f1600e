/*
 * Holds a lazy list's scroll position: the item index lives in an int state holder and the
 * fractional offset in a float state holder. A NearestRangeState follows the index. Layout results
 * arrive through onItemsUpdated, which also records the key of the end-boundary item so
 * findAdjustedIndex can relocate the index after the data changes. setIndexAndOffset and
 * findAdjustedIndex move scrollRange along with the index, but setIndex alone does not.
 */
package uz.myid.android.sdk;

import java.util.Collection;

public final class LazyListScrollState {
    public final OffsetConfig state;
    public final IntStateValue indexHolder;
    public final AnimatedScanArea offsetHolder;
    /**
     * Key of the last layout's end-boundary item. It is null before any layout, after a layout
     * with no boundary item, and after snapTo, and it is passed to
     * AdapterPositionHelper.findPosition.
     */
    public Object lastKey;
    /**
     * Turns true on the first non-empty layout and stays true, so later empty layouts still reset
     * the index and offset.
     */
    public boolean initialized;
    public final NearestRangeState scrollRange;
    public LazyListScrollState(int initialIndex, float initialOffset, OffsetConfig keeper) {
        this.state = keeper;
        this.indexHolder = IntStateFactory.create(initialIndex);
        this.offsetHolder = MutableFloatStateFactory.create(initialOffset);
        this.scrollRange = new NearestRangeState(initialIndex, 30, 100);
    }

    // Converts a pixel delta into a fraction of the item size and adds it to the offset.
    public final void scrollByFraction(int value) {
        // The int delta is divided as floats by the item size, and a size of 0 adds nothing
        // instead of dividing by zero. For example, 50 px with an item size of 200 adds 0.25 to
        // the offset.
        float rateOfIncrease = state.getItemSize() == 0 ? 0f : (float) value / (float) state.getItemSize();
        setOffset(getOffset() + rateOfIncrease);
    }


    public final int getIndex() {
        return indexHolder.getIntValue();
    }


    public final float getOffset() {
        return offsetHolder.getValue();
    }

    public final NearestRangeState getScrollRange() {
        return scrollRange;
    }

    /**
     * Index and scroll range change only when the lookup returns a different index. The offset is
     * left as it is.
     */
    public final int findAdjustedIndex(PagerItemProvider provider, int newIndex) {
        int updatedIndex = AdapterPositionHelper.findPosition(provider,lastKey,newIndex);
        if (newIndex != updatedIndex) {
            setIndex(updatedIndex);
            scrollRange.update(updatedIndex);
        }
        return updatedIndex;
    }

    public final void snapTo(int index, float scrollOffset) {
        setIndexAndOffset(index, scrollOffset);
        // Clearing the key means the next findAdjustedIndex passes null as the remembered key.
        lastKey = null;
    }

    /**
     * Writes only the index. Use setIndexAndOffset when scrollRange must move too.
     */
    public final void setIndex(int index) {
        indexHolder.writeInt(index);
    }

    public final void setOffset(float offset) {
        offsetHolder.setValue(offset);
    }

    public final void setIndexAndOffset(int index, float offset) {
        setIndex(index);
        scrollRange.update(index);
        setOffset(offset);
    }

    public final void applyOffset(float adjustedOffset) {
        setOffset(adjustedOffset);
    }

    public final void onItemsUpdated(LineLayout newLines) {
        LineItem lastLine = newLines.getEndBoundary();
        lastKey = lastLine != null ? lastLine.getKey() : null;
        // Empty layouts are ignored until the first non-empty one. When there is no end-boundary
        // item, the index falls back to 0.
        if (initialized || !((Collection)newLines.getItems()).isEmpty()) {
            initialized = true;
            LineItem line = newLines.getEndBoundary();
            int index = line != null ? line.getIndex() : 0;
            float offset = newLines.getOffset();
            setIndexAndOffset(index,offset);
        }
    }
}
