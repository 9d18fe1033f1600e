/*
 * Span that replaces a run of text with a glyph from a GlyphRasterizer, scaled to the paint's line
 * height. getSize reads the paint's font metrics, derives the scale and the cached width and
 * height, and returns the scaled width. The class is abstract and draws nothing itself; subclasses
 * draw using the values that getSize stores.
 */
package uz.myid.android.sdk;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class RasterizedTextSpan extends ReplacementSpan {

    public final GlyphRasterizer rasterizer;

    /**
     * Holds -1 until the first getSize call, then the scaled width truncated to a short.
     */
    public short cachedWidth = -1;

    public short cachedHeight = -1;

    /**
     * Ratio of line height to rasterizer height, recomputed on every getSize call.
     */
    public float scale = 1.0f;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    public final GlyphRasterizer getRasterizer() {
        return this.rasterizer;
    }

    public final int getCachedWidth() {
        return this.cachedWidth;
    }

    public RasterizedTextSpan(GlyphRasterizer rasterizer) {
        Preconditions6.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        int size;
        // One FontMetricsInt object is reused, so no allocation happens on each measurement.
        paint.getFontMetricsInt(this.fontMetrics);
        Paint.FontMetricsInt metrics = this.fontMetrics;
        // Scale the rasterized glyph to the line height of the paint
        this.scale = (1.0f * Math.abs(metrics.descent - metrics.ascent)) / this.rasterizer.getHeight();
        // Example: an ascent of -28 and a descent of 7 give a line height of 35; with a rasterizer
        // 70 high and 100 wide, scale is 0.5, cachedHeight 35 and cachedWidth 50.
        this.cachedHeight = (short) (this.rasterizer.getHeight() * this.scale);
        short width = this.cachedWidth = (short) (this.rasterizer.getWidth() * this.scale);
        // Copying the paint's metrics into the caller's object keeps the span from changing the
        // line height; both branches return the scaled width.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt source = this.fontMetrics;
            fontMetricsInt.ascent = source.ascent;
            fontMetricsInt.descent = source.descent;
            fontMetricsInt.top = source.top;
            fontMetricsInt.bottom = source.bottom;
            size = width;
        } else {
            size = width;
        }
        return size;
    }
}
