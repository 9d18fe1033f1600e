/*
 * Builds StaticLayout objects by packing every text, paint, spacing and line-break setting into
 * one LayoutRequest and handing it to a shared DefaultLayoutRenderer. build$default fills in
 * defaults for arguments left unspecified and then calls build, and fitsLayout also defers to the
 * renderer.
 */
package uz.myid.android.sdk;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class StaticLayoutBuilder {
    public static final StaticLayoutBuilder INSTANCE = new StaticLayoutBuilder();
    public static final int MAX_LINES = 8;
    public static final LayoutRenderer renderer = new DefaultLayoutRenderer();

    /**
     * Each mask bit from 8 up to 1048576 marks one argument, from start through rightIndents, as
     * unspecified so its default is used: start 0, end text.length(), the default direction and
     * alignment, unlimited lines, no ellipsis, ellipsizedWidth equal to width, spacing 1.0 and
     * 0.0, padding off, fallback spacing on, and zero or null for the rest. For example, mask 24
     * sets bits 8 and 16, so the whole text from 0 to its length is laid out.
     */
    public static StaticLayout build$default(StaticLayoutBuilder builder, CharSequence text, TextPaint paint, int width, int start, int end, TextDirectionHeuristic textDirection, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, float lineSpacingMultiplier, float lineSpacingExtra, int justificationMode, boolean includePadding, boolean useFallbackLineSpacing, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency, int[] leftIndents, int[] rightIndents, int mask, Object marker) {
        return builder.build(text, paint, width, (mask & 8) != 0 ? 0 : start, (mask & 16) != 0 ? text.length() : end, (mask & 32) != 0 ? TextLayoutDefaults.INSTANCE.getDefaultDirection() : textDirection, (mask & 64) != 0 ? TextLayoutDefaults.INSTANCE.getDefaultAlignment() : alignment, (mask & 128) != 0 ? Integer.MAX_VALUE : maxLines, (mask & 256) != 0 ? null : ellipsize, (mask & 512) != 0 ? width : ellipsizedWidth, (mask & 1024) != 0 ? 1.0f : lineSpacingMultiplier, (mask & 2048) != 0 ? 0.0f : lineSpacingExtra, (mask & 4096) != 0 ? 0 : justificationMode, (mask & 8192) != 0 ? false : includePadding, (mask & 16384) != 0 ? true : useFallbackLineSpacing, (mask & 32768) != 0 ? 0 : breakStrategy, (mask & 65536) != 0 ? 0 : lineBreakStyle, (mask & 131072) != 0 ? 0 : lineBreakWordStyle, (mask & 262144) != 0 ? 0 : hyphenationFrequency, (mask & 524288) != 0 ? null : leftIndents, (mask & 1048576) != 0 ? null : rightIndents);
    }

    public final StaticLayout build(CharSequence text, TextPaint paint, int width, int start, int end, TextDirectionHeuristic textDirection, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, float lineSpacingMultiplier, float lineSpacingExtra, int justificationMode, boolean includePadding, boolean useFallbackLineSpacing, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency, int[] leftIndents, int[] rightIndents) {
        // The request takes start and end right after text, in a different order from build's own
        // parameters.
        return renderer.render(new LayoutRequest(text, start, end, paint, width, textDirection, alignment, maxLines, ellipsize, ellipsizedWidth, lineSpacingMultiplier, lineSpacingExtra, justificationMode, includePadding, useFallbackLineSpacing, breakStrategy, lineBreakStyle, lineBreakWordStyle, hyphenationFrequency, leftIndents, rightIndents));
    }

    public final boolean fitsLayout(StaticLayout staticLayout, boolean useFallbackLineSpacing) {
        return renderer.fitsLayout(staticLayout, useFallbackLineSpacing);
    }
}
