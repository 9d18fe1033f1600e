/*
 * Adds the bounds of every text line crossed by a visible rectangle to a CursorAnchorInfo builder
 * and returns that same builder.
 */
package uz.myid.android.sdk;

import android.view.inputmethod.CursorAnchorInfo;

import kotlin.ranges.RangesKt;

public final class CursorAnchorInfoLinesHelper {
    public static final CursorAnchorInfoLinesHelper INSTANCE = new CursorAnchorInfoLinesHelper();

    public static final CursorAnchorInfo.Builder addVisibleLines(CursorAnchorInfo.Builder builder, TextLayoutResult textLayoutResult, FloatRect floatRect) {
        if (!floatRect.isEmpty()) {
            // Line indexes for the top and bottom edges are clamped to 0 through the last line.
            // With 5 lines and a bottom edge below the text, the end index becomes 4. With zero
            // lines lastLine is still 0.
            int lastLine = RangesKt.coerceAtLeast(textLayoutResult.getLineCount() - 1, 0);
            int lineRangeStart = RangesKt.coerceIn(textLayoutResult.getLineForVerticalPosition(floatRect.getTop()), 0, lastLine);
            int lineRangeEnd = RangesKt.coerceIn(textLayoutResult.getLineForVerticalPosition(floatRect.getBottom()), 0, lastLine);
            if (lineRangeStart <= lineRangeEnd) {
                // The loop includes both ends, adding left, top, right and bottom for each line
                // from start to end.
                while (true) {
                    builder.addVisibleLineBounds(textLayoutResult.getLineLeft(lineRangeStart), textLayoutResult.getLineTop(lineRangeStart), textLayoutResult.getLineRight(lineRangeStart), textLayoutResult.getLineBottom(lineRangeStart));
                    if (lineRangeStart == lineRangeEnd) {
                        break;
                    }
                    lineRangeStart++;
                }
            }
        }
        return builder;
    }
}
