/*
 * Derives text layout width constraints and line limits from incoming constraints, the soft-wrap
 * flag and an overflow value tested by isSpecialType.
 */
package uz.myid.android.sdk;

import kotlin.ranges.RangesKt;

public abstract class ConstraintUtils {
    /**
     * Passes clampHeight's result and the input's max height to Constraints.Companion.create, with
     * zeros for the other two arguments.
     */
    public static final long packConstraints(long constraints, boolean softWrap, int overflow, float width) {
        return Constraints.Companion.create(0, clampHeight(constraints, softWrap, overflow, width), 0, Constraints.getMaxHeight(constraints));
    }

    /**
     * Example: maxLines 0 becomes 1. Without soft wrap, an overflow matching isSpecialType yields
     * 1 whatever maxLines is.
     */
    public static final int coerceLines(boolean softWrap, int overflow, int maxLines) {
        if (!softWrap && isSpecialType(overflow)) {
            return 1;
        }
        return RangesKt.coerceAtLeast(maxLines, 1);
    }

    /**
     * Width stays unbounded unless soft wrap or a special overflow applies and the input width is
     * bounded. Example: min 0, max 200 and width 150.2 give 151, and width 250 gives 200.
     */
    public static final int clampHeight(long constraints, boolean softWrap, int overflow, float width) {
        int maxWidth;
        if (!softWrap && !isSpecialType(overflow) || !Constraints.hasBoundedWidth(constraints)) {
            maxWidth = Integer.MAX_VALUE;
        } else {
            maxWidth = Constraints.getMaxWidth(constraints);
        }
        if (Constraints.getMinWidth(constraints) == maxWidth) {
            return maxWidth;
        }
        return RangesKt.coerceIn(FloatUtils.ceilToInt(width), Constraints.getMinWidth(constraints), maxWidth);
    }

    public static final boolean isSpecialType(int overflow) {
        TextAlign2.Companion companion = TextAlign2.Companion;
        return TextAlign2.isEqual(overflow, companion.getStart()) || TextAlign2.isEqual(overflow, companion.getEnd()) || TextAlign2.isEqual(overflow, companion.getMiddle());
    }
}
