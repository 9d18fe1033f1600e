/*
 * Tracks a set of index intervals and answers the smallest start and the largest end over all of
 * them. Callers add intervals with addInterval, keep the returned instance and pass it back to
 * removeInterval; hasIntervals tells whether the min and max queries have anything to read.
 */
package uz.myid.android.sdk;

public final class IntervalTracker {

    /**
     * The backing stack starts with room for 16 intervals and no elements.
     */
    public final NodeChainStack intervals = new NodeChainStack(new Interval[16], 0);
    public static final int initialCapacity = NodeChainStack.DEFAULT_CAPACITY;

    public static final class Interval {
        public final int end;
        public final int start;

        public Interval(int start, int end) {
            this.start = start;
            this.end = end;
            // Constructor rules: start must be non-negative and end must be at least start; each
            // violation is reported through Assertions.check.
            if (!(start >= 0)) {
                Assertions.check("negative start index");
            }
            if (!(end >= start)) {
                Assertions.check("end index greater than start");
            }
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Interval)) {
                return false;
            }
            Interval interval = (Interval) obj;
            if (this.start != interval.start || this.end != interval.end) {
                return false;
            }
            return true;
        }

        public final int getEnd() {
            return this.end;
        }

        public final int getStart() {
            return this.start;
        }

        public int hashCode() {
            return (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
        }

        public String toString() {
            return "Interval(start=" + this.start + ", end=" + this.end + ')';
        }
    }

    /**
     * Returns the created instance so the caller can later remove that same entry.
     */
    public final Interval addInterval(int start, int end) {
        Interval interval = new Interval(start, end);
        this.intervals.add(interval);
        return interval;
    }

    /**
     * Seeds the result with the top of the stack, so at least one interval must be present, then
     * scans every element; for (2, 5) and (0, 9) the result is 9.
     */
    public final int getLargestEnd() {
        int end = ((Interval) this.intervals.peek()).getEnd();
        NodeChainStack nodeChainStack = this.intervals;
        Object[] contents = nodeChainStack.elements;
        int n = nodeChainStack.size();

        for (int i = 0; i < n; i++) {
            Interval interval = (Interval) contents[i];
            if (interval.getEnd() > end) {
                end = interval.getEnd();
            }
        }
        return end;
    }

    /**
     * Mirrors getLargestEnd for starts: with (2, 5) and (0, 9) it returns 0.
     */
    public final int getSmallestStart() {
        int start = ((Interval) this.intervals.peek()).getStart();
        NodeChainStack nodeChainStack = this.intervals;
        Object[] contents = nodeChainStack.elements;
        int n = nodeChainStack.size();
        for (int i = 0; i < n; i++) {
            Interval interval = (Interval) contents[i];
            if (interval.getStart() < start) {
                start = interval.getStart();
            }
        }
        if (!(start >= 0)) {
            Assertions.check("negative minIndex");
        }
        return start;
    }

    public final boolean hasIntervals() {
        return this.intervals.size() != 0;
    }

    public final void removeInterval(Interval interval) {
        this.intervals.remove(interval);
    }
}
