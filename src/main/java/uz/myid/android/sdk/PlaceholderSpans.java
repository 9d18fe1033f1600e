/*
 * Turns placeholder specifications into span styles on a Spannable. applyPlaceholderSpans walks a
 * list of indexed values and passes each PlaceholderSpec with its start and end to
 * applyPlaceholderSpan. That method clears existing RasterizedTextSpans in the range, builds a
 * PlaceholderSpanStyle from width, height, their unit indices, the density and an alignment index,
 * and hands it to SpanApplier.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

import android.text.Spannable;

import java.util.List;

import unnamed.CoroutineGuard;

public abstract class PlaceholderSpans {
    public static final void applyPlaceholderSpan(Spannable text, PlaceholderSpec placeholder, int start, int end, Density density) {
        // Old RasterizedTextSpans over the same range are removed first; without this they would
        // stay alongside the new placeholder style.
        Object[] spans = text.getSpans(start, end, RasterizedTextSpan.class);
        for (Object obj : spans) {
            text.removeSpan((RasterizedTextSpan) obj);
        }
        PlaceholderSpanStyle placeholderStyle = new PlaceholderSpanStyle(TextUnitValue.getFloatValue(placeholder.getWidth()), toTextUnitIndex(placeholder.getWidth()), TextUnitValue.getFloatValue(placeholder.getHeight()), toTextUnitIndex(placeholder.getHeight()), density, toAlignmentIndex(placeholder.getAlignment()));
        SpanApplier.apply(text, placeholderStyle, start, end);
    }

    public static final void applyPlaceholderSpans(Spannable text, List placeholders, Density density) {
        int size = placeholders.size();
        // The size is read once, so the list must not change while spans are being applied.
        for (int i = 0; i < size; i++) {
            AnnotatedText.IndexedValue iv = (AnnotatedText.IndexedValue) placeholders.get(i);
            applyPlaceholderSpan(text, (PlaceholderSpec) iv.getValue(), iv.getStart(), iv.getEnd(), density);
        }
    }

    /**
     * Maps the seven vertical alignments to 0 through 6 in the order checked. An unknown value
     * goes to CoroutineGuard.fail and yields 0 if that call returns.
     */
    public static final int toAlignmentIndex(int align) {
        PlaceholderVerticalAlign.Companion aligns = PlaceholderVerticalAlign.Companion;
        if (PlaceholderVerticalAlign.isEqual(align, aligns.getAboveBaseline())) {
            return 0;
        } else if (PlaceholderVerticalAlign.isEqual(align, aligns.getTop())) {
            return 1;
        } else if (PlaceholderVerticalAlign.isEqual(align, aligns.getBottom())) {
            return 2;
        } else if (PlaceholderVerticalAlign.isEqual(align, aligns.getCenter())) {
            return 3;
        } else if (PlaceholderVerticalAlign.isEqual(align, aligns.getTextTop())) {
            return 4;
        } else if (PlaceholderVerticalAlign.isEqual(align, aligns.getTextBottom())) {
            return 5;
        } else if (PlaceholderVerticalAlign.isEqual(align, aligns.getTextCenter())) {
            return 6;
        } else {
            CoroutineGuard.fail("Invalid PlaceholderVerticalAlign");
            return 0;
        }
    }

    /**
     * Only the unit type is compared: Sp gives 0, Em gives 1, and any other type falls through to
     * 2.
     */
    public static final int toTextUnitIndex(long unit) {
        long type = TextUnitValue.getType(unit);
        TextUnit.Companion units = TextUnit.Companion;
        if (TextUnit.isEqual(type, units.getSp())) {
            return 0;
        } else if (TextUnit.isEqual(type, units.getEm())) {
            return 1;
        } else {
            return 2;
        }
    }
}
