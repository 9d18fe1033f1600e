/*
 * Closed interval of doubles with both ends included, offering containment tests, range equality
 * and start..end text. A range whose start is not at or below its end counts as empty. All empty
 * ranges are equal and hash to -1.
 */
package uz.myid.android.sdk;

public final class DoubleRange implements ComparableRange {
    public final double start;
    public final double endInclusive;

    public DoubleRange(double d, double d2) {
        this.start = d;
        this.endInclusive = d2;
    }

    public boolean contains(double d) {
        // For 1.0..2.0, 2.0 is contained and 2.01 is not; a NaN argument fails both comparisons
        // and is never contained.
        return d >= this.start && d <= this.endInclusive;
    }

    @Override
    public Double getEndInclusive() {
        return Double.valueOf(this.endInclusive);
    }

    @Override
    public boolean containsValue(Comparable comparable) {
        // The argument must be a Number, or the cast throws ClassCastException.
        return contains(((Number) comparable).doubleValue());
    }

    @Override
    public boolean isLessThanOrEqual(Comparable comparable, Comparable comparable2) {
        return lessThanOrEqual(((Number) comparable).doubleValue(), ((Number) comparable2).doubleValue());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DoubleRange)) {
            return false;
        }
        // Any two empty ranges, such as 3.0..1.0 and 5.0..0.0, compare equal whatever their
        // bounds.
        if (isEmpty() && ((DoubleRange) obj).isEmpty()) {
            return true;
        }
        DoubleRange doubleRange = (DoubleRange) obj;
        if (this.start == doubleRange.start && this.endInclusive == doubleRange.endInclusive) {
            return true;
        }
        return false;
    }

    @Override
    public Double getStart() {
        return Double.valueOf(this.start);
    }

    public boolean lessThanOrEqual(double d, double d2) {
        return d <= d2;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Double.hashCode(this.start) * 31) + Double.hashCode(this.endInclusive);
    }

    @Override
    public boolean isEmpty() {
        // Written as a negation so that a NaN bound, which makes the comparison false, also marks
        // the range empty.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
