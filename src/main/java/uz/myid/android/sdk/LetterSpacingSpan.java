/*
 * Span that applies one fixed letter spacing, in ems, both when text is measured and when it is
 * drawn.
 */
package uz.myid.android.sdk;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;

    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint paint) {
        paint.setLetterSpacing(this.spacing);
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint paint) {
        // Setting it here as well keeps measured widths consistent with the drawn glyphs.
        paint.setLetterSpacing(this.spacing);
    }
}
