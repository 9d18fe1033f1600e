/*
 * Fills a CursorAnchorInfo for an input method from the text layout. It resets the builder, then
 * sets the transform matrix and the selection. Depending on the flags, it then adds the insertion
 * marker, the composing text with per-character boxes, the editor bounds (API 33 and up) and the
 * visible lines (API 34 and up). Each box or marker is given visibility flags by testing it
 * against the visible rectangle.
 */
package uz.myid.android.sdk;

import android.graphics.Matrix;
import android.os.Build;
import android.view.inputmethod.CursorAnchorInfo;

import kotlin.ranges.RangesKt;

public abstract class CursorAnchorHelper {
    /**
     * The test is inclusive on all four sides, so a point exactly on an edge counts as inside.
     */
    public static final boolean containsPoint(FloatRect floatRect, float f, float f2) {
        return f <= floatRect.getRight() && floatRect.getLeft() <= f && f2 <= floatRect.getBottom() && floatRect.getTop() <= f2;
    }

    public static final CursorAnchorInfo.Builder addCharacterBoundsRange(CursorAnchorInfo.Builder builder, int i, int i2, OffsetMapping offsetMapping, TextLayoutResult textLayoutResult, FloatRect floatRect) {
        int b = offsetMapping.originalToTransformed(i);
        int b2 = offsetMapping.originalToTransformed(i2);
        // Holds four floats (left, top, right, bottom) per transformed character; this assumes the
        // mapping keeps b2 at or above b.
        float[] fArr = new float[(b2 - b) * 4];
        textLayoutResult.getMultiParagraph().fillBoundingBoxes(TextRangeKt.createTextRange(b, b2), fArr, 0);
        while (i < i2) {
            // The loop walks original offsets but looks up each box by its transformed index. The
            // builder is still given the original index.
            int b3 = offsetMapping.originalToTransformed(i);
            int i3 = (b3 - b) * 4;
            FloatRect floatRect2 = new FloatRect(fArr[i3], fArr[i3 + 1], fArr[i3 + 2], fArr[i3 + 3]);
            // flags: 1 = visible, 2 = partly outside the visible area, 4 = right-to-left
            int i4 = floatRect.overlaps(floatRect2) ? 1 : 0;
            // A box that overlaps the visible rectangle but has a corner outside gets both flags.
            // For a rectangle from 0 to 100, a box from 90 to 110 gets 1 | 2 = 3.
            if (!containsPoint(floatRect, floatRect2.getLeft(), floatRect2.getTop()) || !containsPoint(floatRect, floatRect2.getRight(), floatRect2.getBottom())) {
                i4 |= 2;
            }
            if (textLayoutResult.getBidiRunDirection(b3) == ResolvedTextDirection.Rtl) {
                i4 |= 4;
            }
            builder.addCharacterBounds(i, floatRect2.getLeft(), floatRect2.getTop(), floatRect2.getRight(), floatRect2.getBottom(), i4);
            i++;
        }
        return builder;
    }

    public static final CursorAnchorInfo.Builder addInsertionMarker(CursorAnchorInfo.Builder builder, int i, OffsetMapping offsetMapping, TextLayoutResult textLayoutResult, FloatRect floatRect) {
        // A negative offset means there is no selection, so the builder is returned untouched.
        if (i < 0) {
            return builder;
        }
        int b = offsetMapping.originalToTransformed(i);
        FloatRect cursorRect = textLayoutResult.getCursorRect(b);
        // the layout width sits in the high 32 bits of the packed size
        float p = RangesKt.coerceIn(cursorRect.getLeft(), 0.0f, (int) (textLayoutResult.getPackedSize() >> 32));
        // The marker counts as visible if its top or its bottom lies in the rectangle, and as
        // partly visible unless both do.
        boolean containsPoint = containsPoint(floatRect, p, cursorRect.getTop());
        boolean containsPoint2 = containsPoint(floatRect, p, cursorRect.getBottom());
        int i2 = textLayoutResult.getBidiRunDirection(b) == ResolvedTextDirection.Rtl ? 1 : 0;
        int i3 = (containsPoint || containsPoint2) ? 1 : 0;
        if (!containsPoint || !containsPoint2) {
            i3 |= 2;
        }
        builder.setInsertionMarkerLocation(p, cursorRect.getTop(), cursorRect.getBottom(), cursorRect.getBottom(), i2 != 0 ? i3 | 4 : i3);
        return builder;
    }

    public static final CursorAnchorInfo buildAnchorInfo(CursorAnchorInfo.Builder builder, TextFieldValue textFieldValue, OffsetMapping offsetMapping, TextLayoutResult textLayoutResult, Matrix matrix, FloatRect floatRect, FloatRect floatRect2, boolean z, boolean z2, boolean z3, boolean z4) {
        // The builder is reset first so that bounds from an earlier call do not carry over into
        // this one.
        builder.reset();
        builder.setMatrix(matrix);
        int min = TextRange.getMin(textFieldValue.getSelection());
        builder.setSelectionRange(min, TextRange.getMax(textFieldValue.getSelection()));
        if (z) {
            addInsertionMarker(builder, min, offsetMapping, textLayoutResult, floatRect);
        }
        if (z2) {
            TextRange composition = textFieldValue.getComposition();
            // A missing composition yields -1 for both ends, which fails the check below, so no
            // composing text is set.
            int min2 = composition != null ? TextRange.getMin(composition.getPackedValue()) : -1;
            TextRange composition2 = textFieldValue.getComposition();
            int max = composition2 != null ? TextRange.getMax(composition2.getPackedValue()) : -1;
            if (min2 >= 0 && min2 < max) {
                builder.setComposingText(min2, textFieldValue.getText().subSequence(min2, max));
                addCharacterBoundsRange(builder, min2, max, offsetMapping, textLayoutResult, floatRect);
            }
        }
        // Editor bounds and visible lines use newer platform APIs, so each runs only on a high
        // enough SDK and when its flag is set.
        if (Build.VERSION.SDK_INT >= 33 && z3) {
            CursorAnchorInfoHelper2.setEditorBoundsInfo(builder, floatRect2);
        }
        if (Build.VERSION.SDK_INT >= 34 && z4) {
            CursorAnchorInfoHelper3.addVisibleLines(builder, textLayoutResult, floatRect);
        }
        return builder.build();
    }
}
