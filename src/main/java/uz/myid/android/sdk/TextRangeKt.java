/*
 * Builds text ranges as packed longs, clamps them into bounds, and extracts the covered substring.
 * Every newly created range goes through packRange, which rejects negative offsets.
 */
package uz.myid.android.sdk;

public abstract class TextRangeKt {
    public static final long collapsedTextRange(int index) {
        // A collapsed range has start equal to end, for example (4, 4) for a cursor at index 4.
        return TextRange(index, index);
    }

    public static final long TextRange(int start, int end) {
        return TextRange.constructorImpl(packRange(start, end));
    }

    /**
     * Clamps start and end each into [minimumValue, maximumValue], reusing the minimumValue
     * parameter to hold the clamped end. For example, range (2, 10) with bounds 3..8 becomes (3,
     * 8), while a range already inside is returned as the same long without repacking.
     */
    public static final long coerceIn(long range, int minimumValue, int maximumValue) {
        int start = TextRange.getStart(range);
        if (start < minimumValue) {
            start = minimumValue;
        }
        if (start > maximumValue) {
            start = maximumValue;
        }
        int end = TextRange.getEnd(range);
        if (end >= minimumValue) {
            minimumValue = end;
        }
        if (minimumValue > maximumValue) {
            minimumValue = maximumValue;
        }
        return (start == TextRange.getStart(range) && minimumValue == TextRange.getEnd(range)) ? range : TextRange(start, minimumValue);
    }

    // Packs start into the high 32 bits and end into the low 32 bits.
    public static final long packRange(int start, int end) {
        boolean nonNegative = false;
        if (start >= 0 && end >= 0) {
            nonNegative = true;
        }
        if (!nonNegative) {
            // Negative offsets are rejected before packing, for example start -1 with end 4.
            InlineClassChecks.throwIllegalArgument("start and end cannot be negative. [start: " + start + ", end: " + end + ']');
        }
        return (0xffffffffL & ((long) end)) | (((long) start) << 32);
    }

    public static final String substringOf(CharSequence charSequence, long range) {
        return charSequence.subSequence(TextRange.getMin(range), TextRange.getMax(range)).toString();
    }
}
