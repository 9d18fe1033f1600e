/*
 * Computes an average line size from a text layout's boxes. Consecutive boxes that share a row or
 * column index form one line; each line's largest box size counts once, and the placeholder count
 * is added to the mean.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class FlexMeasureUtils {

    public static final int measureAverageLineSize(TextLayoutInfo textLayoutInfo) {
        LayoutOrientation orientation = textLayoutInfo.getLayoutInput();
        boolean isVertical = orientation == LayoutOrientation.Vertical;
        List lineBoxes = textLayoutInfo.getLineBoxes();
        int totalSize = 0;
        int linesCount = 0;

        if (lineBoxes.isEmpty()) {
            return 0;
        } else {
            int i;
            for (int i1 = 0; i1 < lineBoxes.size(); i1 = i) {
                // An index of -1 means the box belongs to no line; it is skipped and not counted.
                int lineIndexOf = getLineIndexOf(isVertical, textLayoutInfo, i1);
                if (lineIndexOf == -1) {
                    i = i1 + 1;
                } else {
                    i = i1;
                    int maxSize = 0;
                    // Size is packed: width in the high 32 bits, height in the low 32 bits
                    while (i < lineBoxes.size() && getLineIndexOf(isVertical, textLayoutInfo, i) == lineIndexOf) {
                        // For a packed size 0x0000000A00000014, horizontal yields 10 and vertical
                        // yields 20.
                        maxSize = Math.max(maxSize, (int) ((isVertical ? ((DayItem)
                                lineBoxes.get(i)).getSize() & 4294967295L : ((DayItem)
                                lineBoxes.get(i)).getSize() >> 32)));
                        ++i;
                    }

                    totalSize += maxSize;
                    ++linesCount;
                }
            }

            // Avoids dividing by zero when every box had index -1.
            if (linesCount == 0) {
                return 0;
            }
            // Integer division truncates: line sizes 10 and 15 give 12 before the placeholder
            // count is added.
            return totalSize / linesCount + textLayoutInfo.getPlaceholderCount();
        }
    }

    /**
     * Vertical layouts group by row, horizontal by column; lineIndex is a box position, not a line
     * number.
     */
    public static final int getLineIndexOf(boolean isVertical, TextLayoutInfo textLayoutInfo,
    int lineIndex) {
        return isVertical ? ((DayItem)textLayoutInfo.getLineBoxes().get(lineIndex)).getRow() : ((DayItem)textLayoutInfo.getLineBoxes().get(lineIndex)).getColumn();
    }

}
