/*
 * Moves or shrinks a packed TextRange after a deletion, comparing the two ranges case by case.
 */
package uz.myid.android.sdk;

public abstract class RangeUtils {
    // Adjusts a range after the text covered by another range was removed.
    public static final long clipRange(long target, long deleted) {
        int min = TextRange.getMin(target);
        int max = TextRange.getMax(target);
        if (TextRange.overlaps(deleted, target)) {
            // The target lies wholly inside the deletion, so it collapses to the deletion start.
            if (TextRange.containsRange(deleted, target)) {
                min = TextRange.getMin(deleted);
                max = min;
            } else if (TextRange.containsRange(target, deleted)) {
                max -= TextRange.getLength(deleted);
            } else if (TextRange.containsIndex(deleted, min)) {
                min = TextRange.getMin(deleted);
                max -= TextRange.getLength(deleted);
            } else {
                // Otherwise the deletion covers the target's end, and the target now ends where
                // the deletion began.
                max = TextRange.getMin(deleted);
            }
        } else if (max > TextRange.getMin(deleted)) {
            min -= TextRange.getLength(deleted);
            max -= TextRange.getLength(deleted);
        }
        return TextRangeKt.createTextRange(min, max);
    }
}
