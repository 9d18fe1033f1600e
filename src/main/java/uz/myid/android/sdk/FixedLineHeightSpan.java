/*
 * Forces each line it covers to a fixed pixel height by rewriting only the ascent and descent of
 * the font metrics.
 */
package uz.myid.android.sdk;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeightPx, Paint.FontMetricsInt fontMetrics) {
        int currentHeight = FontMetricsUtils.getLineHeight(fontMetrics);
        // A non-positive height leaves the metrics untouched and also avoids dividing by zero.
        if(currentHeight <= 0) {
            return;
        }
        int targetHeight = (int)((float)Math.ceil(this.lineHeight));
        // Scale the descent to the target height and put the rest above the baseline.
        double descent = Math.ceil((double) fontMetrics.descent * (targetHeight * 1.0F / currentHeight));
        // Example: lineHeight 30.2 gives a target of 31; with a current height of 20 and a descent
        // of 5, the descent becomes ceil(7.75)=8 and the ascent becomes 8-31=-23.
        fontMetrics.descent = (int)descent;
        fontMetrics.ascent = (int)descent - targetHeight;
    }
}
