/*
 * Yields longs from start to end inclusive, stepping up when step is positive and down otherwise.
 */
package uz.myid.android.sdk;

public final class LongRangeIterator extends LongIteratorBase {
    public final long last;
    public boolean hasMore;
    public final long step;
    public long nextValue;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.last = end;
        // An empty range, such as start 5 and end 1 with step 1, leaves hasMore false and parks
        // nextValue at end, so the first nextLong throws.
        this.hasMore = step > 0 ? start <= end : start >= end;
        this.nextValue = hasMore ? start : end;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public long nextLong() {
        long value = nextValue;
        // Trace for start 1, end 5 and step 2: it returns 1, then 3, then 5, which equals last and
        // clears hasMore; one more call throws.
        if (value == last) {
            if (hasMore) {
                hasMore = false;
            } else {
                EmptyCollectionErrors.throwNoSuchElement();
                return 0;
            }
        } else {
            nextValue = value + step;
        }
        return value;
    }
}
