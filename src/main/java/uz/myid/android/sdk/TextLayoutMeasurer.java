/*
 * Measures a text's single-line width and the width of its widest break-delimited segment for a
 * given paint and direction, caching both. getCachedWidth and getMaxLineWidth compute on first use
 * and store results in fields that start as NaN. getMetrics and getTransformedText fill their own
 * fields lazily. All range measuring goes through measureRange on the transformed text using
 * Layout.getDesiredWidth.
 */
package uz.myid.android.sdk;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;

import java.text.BreakIterator;
import java.util.Iterator;
import java.util.PriorityQueue;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class TextLayoutMeasurer {

    public final CharSequence text;
    public final TextPaint paint;
    public final int direction;
    /**
     * NaN marks both cached widths as not yet computed.
     */
    public float cachedWidth;
    public float cachedMaxLineWidth;
    public BoringLayout.Metrics metrics;
    /**
     * Metrics may legitimately be null, so this flag, not a null check, records that the lookup
     * has already run.
     */
    public boolean metricsComputed;
    public CharSequence transformedText;

    public TextLayoutMeasurer(CharSequence text, TextPaint paint, int direction) {
        this.text = text;
        this.paint = paint;
        this.direction = direction;
        this.cachedWidth = Float.NaN;
        this.cachedMaxLineWidth = Float.NaN;
    }

    public final float measureMaxLineWidth() {
        BreakIterator lineInstance = BreakIterator.getLineInstance(this.paint.getTextLocale());
        // Line-break opportunities are found using the paint's text locale.
        lineInstance.setText(new tq3(this.text, 0, this.text.length()));
        // holds at most 10 ranges between consecutive line break positions
        PriorityQueue priorityQueue = new PriorityQueue(10, mdd.b());
        int start = 0;
        for (int end = lineInstance.next(); end != -1; end = lineInstance.next()) {
            // Keeps at most 10 segments. Once full, a new segment replaces the queue head only if
            // it spans more characters; since IntRange here is inclusive, last minus first equals
            // end minus start on both sides.
            if (priorityQueue.size() < 10) {
                priorityQueue.add(new IntRange(start, end));
            } else {
                IntProgression head = (IntRange) priorityQueue.peek();
                if (head != null && head.getLast() - head.getFirst() < end - start) {
                    priorityQueue.poll();
                    priorityQueue.add(new IntRange(start, end));
                }
            }
            // Each segment starts where the previous one ended, so the segments cover the text end
            // to end.
            start = end;
        }
        // With no segments collected the widest segment is taken as 0.
        if (priorityQueue.isEmpty()) {
            return 0.0f;
        }
        Iterator it = priorityQueue.iterator();
        if (it.hasNext()) {
            IntProgression firstRange = (IntRange) it.next();
            // Kept segments are ranked by character count but compared here by measured width; a
            // segment dropped earlier is never measured. Mask 4 sets neither bit 1 nor bit 2, so
            // start and end stay as given.
            float maxWidth = measureRange$default(this, firstRange.getFirst(), firstRange.getLast(), 0, 4, null);
            while (it.hasNext()) {
                IntProgression range = (IntRange) it.next();
                maxWidth = Math.max(maxWidth, measureRange$default(this, range.getFirst(), range.getLast(), 0, 4, null));
            }
            return maxWidth;
        }
        // Reached only if the iterator yields nothing, which the isEmpty check above rules out.
        wmq.a();
        return 0.0f;
    }

    /**
     * Default-argument helper: mask bit 1 resets start to 0 and bit 2 sets end to the transformed
     * text length; the last parameter is ignored. For example, mask 3 measures the whole
     * transformed text.
     */
    public static float measureRange$default(TextLayoutMeasurer textLayoutMeasurer, int start, int end, int mask, Object unused) {
        if ((mask & 1) != 0) {
            start = 0;
        }
        if ((mask & 2) != 0) {
            end = textLayoutMeasurer.getTransformedText().length();
        }
        return textLayoutMeasurer.measureRange(start, end);
    }

    public final float measureWidth() {
        BoringLayout.Metrics metrics = getMetrics();
        // The boring-layout width is used when metrics exist; otherwise -1 forces the measurement
        // below.
        float measuredWidth = metrics != null ? metrics.width : -1;
        if (measuredWidth < 0.0f) {
            // Mask 3 overrides both zero arguments, so this measures the whole transformed text
            // and rounds up.
            measuredWidth = (float) Math.ceil(measureRange$default(this, 0, 0, 3, null));
        }
        // Adds 0.5 when mdd.d returns true for this width, text and paint.
        return mdd.d(measuredWidth, this.text, this.paint) ? measuredWidth + 0.5f : measuredWidth;
    }

    public final BoringLayout.Metrics getMetrics() {
        if (!this.metricsComputed) {
            // Runs at most once, even when the result is null.
            this.metrics = bo2.a.c(this.text, this.paint, l3p.k(this.direction));
            this.metricsComputed = true;
        }
        return this.metrics;
    }

    public final CharSequence getTransformedText() {
        CharSequence charSequence = this.transformedText;
        // A cached transformed text is returned first; when mdd.c() is false nothing is cached and
        // the original text is returned on every call.
        if (charSequence != null) {
            return charSequence;
        }
        if (mdd.c()) {
            CharSequence transformed = mdd.e(this.text);
            this.transformedText = transformed;
            return transformed;
        }
        return this.text;
    }

    public final float measureRange(int start, int end) {
        // Offsets index the transformed text, so they must lie within its length.
        return Layout.getDesiredWidth(getTransformedText(), start, end, this.paint);
    }

    public final float getCachedWidth() {
        if (!Float.isNaN(this.cachedWidth)) {
            return this.cachedWidth;
        }
        float width = measureWidth();
        this.cachedWidth = width;
        return width;
    }

    public final float getMaxLineWidth() {
        if (!Float.isNaN(this.cachedMaxLineWidth)) {
            return this.cachedMaxLineWidth;
        }
        float width = measureMaxLineWidth();
        this.cachedMaxLineWidth = width;
        return width;
    }
}
