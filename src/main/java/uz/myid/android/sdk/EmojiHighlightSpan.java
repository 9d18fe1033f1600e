/*
 * Draws a rasterized emoji span. It works out a paint from the character styles overlapping the
 * span and fills a background when that paint has a bgColor. When androidx.emoji2.text.c.c().l()
 * is true, it also fills the span's area with a shared paint before the rasterizer draws the
 * glyph. The span width always comes from getCachedWidth, not from the resolved paint.
 */
package uz.myid.android.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

public final class EmojiHighlightSpan extends RasterizedTextSpan {
    /**
     * Created lazily on the first getSharedPaint call and shared by all instances. Its color is
     * read once from androidx.emoji2.text.c.c().e() at creation and never refreshed.
     */
    public static Paint sharedPaint;
    /**
     * Reused across calls, so a paint returned by applySpanStyles is overwritten by the next call
     * and must not be kept.
     */
    public TextPaint cachedTextPaint;

    public EmojiHighlightSpan(TextRasterizer rasterizer) {
        super(rasterizer);
    }

    /**
     * Returns the paint to draw with. If spans other than this one cover start..end, their
     * draw-state styles are applied to the cached copy of paint. Otherwise the incoming paint is
     * returned only if it is a TextPaint, and null is returned if it is not.
     */
    public final TextPaint applySpanStyles(CharSequence text, int start, int end, Paint paint) {
        TextPaint textPaint;
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            CharacterStyle[] spans = (CharacterStyle[]) spanned.getSpans(start, end, CharacterStyle.class);
            if (spans.length != 0) {
                // A lone span that is this one means there is nothing to apply, so the method
                // falls through to return the incoming paint.
                if (spans.length != 1 || spans[0] != this) {
                    TextPaint textPaint2 = this.cachedTextPaint;
                    if (textPaint2 == null) {
                        TextPaint textPaint3 = new TextPaint();
                        textPaint2 = textPaint3;
                        this.cachedTextPaint = textPaint3;
                    }
                    // set copies every attribute of paint, which clears styles left on the cached
                    // paint by the previous call.
                    textPaint2.set(paint);
                    int length = spans.length;
                    int i2 = 0;
                    while (i2 < length) {
                        CharacterStyle characterStyle = spans[i2];
                        // Only draw-state styles are applied; MetricAffectingSpan instances are
                        // skipped.
                        if (!(characterStyle instanceof MetricAffectingSpan)) {
                            characterStyle.updateDrawState(textPaint2);
                        }
                        i2++;
                    }
                    return textPaint2;
                }
                textPaint = paint instanceof TextPaint ? (TextPaint) paint : null;
                if (textPaint == null) {
                    return null;
                }
                return textPaint;
            }
            textPaint = paint instanceof TextPaint ? (TextPaint) paint : null;
            if (textPaint == null) {
                return null;
            }
            return textPaint;
        }
        textPaint = paint instanceof TextPaint ? (TextPaint) paint : null;
        if (textPaint == null) {
            return null;
        }
        return textPaint;
    }

    public static Paint getSharedPaint() {
        Paint paint;
        if (sharedPaint == null) {
            TextPaint textPaint = new TextPaint();
            sharedPaint = textPaint;
            textPaint.setColor(androidx.emoji2.text.c.c().e());
            sharedPaint.setStyle(Paint.Style.FILL);
            paint = sharedPaint;
        } else {
            paint = sharedPaint;
        }
        return paint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint applySpanStyles = applySpanStyles(text, start, end, paint);
        // A bgColor of 0 means no background, so none is drawn. A null paint skips the background
        // entirely.
        if (applySpanStyles != null && applySpanStyles.bgColor != 0) {
            drawBackground(canvas, applySpanStyles, x, x + getCachedWidth(), top, bottom);
        }
        // Falls back to the caller's paint when no TextPaint could be resolved.
        Paint paint2 = applySpanStyles != null ? applySpanStyles : paint;
        if (androidx.emoji2.text.c.c().l()) {
            canvas.drawRect(x, top, x + getCachedWidth(), bottom, getSharedPaint());
        }
        getRasterizer().drawText(canvas, x, y, paint2);
    }

    /**
     * Temporarily switches the paint to a filled bgColor, then restores the original color and
     * style. The same paint is reused right after for the text.
     */
    public void drawBackground(Canvas canvas, TextPaint paint, float left, float right, float top, float bottom) {
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(paint.bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(style);
        paint.setColor(color);
    }
}
