/*
 * Helpers over ParagraphStyle that interpolate two styles field by field, copy a style with
 * overrides, and fill unset fields with defaults. A field is unset when it holds its type's
 * unspecified sentinel, when it is a lineHeight whose raw type is 0, or when it is null. copy
 * keeps the existing value for such a field, while resolveStyle replaces it with a concrete
 * default. When copying, platform styles are combined through mergePlatformStyle; when
 * interpolating, they go through lerpShadow.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.style.TextAlign

internal object TextStyleUtils {
    /**
     * resolveStyle uses this for an unset line height, and its value is TextUnitValue.unspecified
     * itself.
     */
    val defaultLength = TextUnitValue.unspecified

    /**
     * Int-backed fields are boxed so the generic lerpDiscrete can choose between them, then
     * unboxed again. A null textIndent on either side is interpolated as LocaleStyle.none.
     */
    fun lerp(start: ParagraphStyle, stop: ParagraphStyle, fraction: Float): ParagraphStyle {
        return ParagraphStyle(
            textAlign = lerpDiscrete(TextAlign.box(start.textAlign), TextAlign.box(stop.textAlign), fraction).unbox(),
            textDirection = lerpDiscrete(TextDirection.box(start.textDirection), TextDirection.box(stop.textDirection), fraction).unbox(),
            lineHeight = lerpTextUnit(start.lineHeight, stop.lineHeight, fraction),
            textIndent = lerpLocaleStyle(start.textIndent ?: LocaleStyle.none, stop.textIndent ?: LocaleStyle.none, fraction),
            platformStyle = lerpShadow(start.platformStyle, stop.platformStyle, fraction),
            lineHeightStyle = lerpDiscrete(start.lineHeightStyle, stop.lineHeightStyle, fraction),
            lineBreak = lerpDiscrete(LineBreak.box(start.lineBreak), LineBreak.box(stop.lineBreak), fraction).unbox(),
            hyphens = lerpDiscrete(Hyphens.box(start.hyphens), Hyphens.box(stop.hyphens), fraction).unbox(),
            textMotion = lerpDiscrete(start.textMotion, stop.textMotion, fraction),
        )
    }

    fun lerpShadow(
        start: EmptyPlatformParagraphStyle?,
        stop: EmptyPlatformParagraphStyle?,
        fraction: Float,
    ): EmptyPlatformParagraphStyle? {
        // The result stays null only when both sides are null. A single missing side is
        // interpolated from defaultStyle, so lerpShadow(null, s, f) still yields a style.
        if (start == null && stop == null) return null
        return lerpPlatformStyle(
            start ?: EmptyPlatformParagraphStyle.defaultStyle,
            stop ?: EmptyPlatformParagraphStyle.defaultStyle,
            fraction
        )
    }

    /**
     * Unspecified or null arguments mean keep the style's value, so this cannot clear a field back
     * to unspecified or null. For example, copy(style, textAlign = style.textAlign) passes the
     * early check and returns the very same instance. copy(style, hyphens = h) with a different h
     * builds a new style that keeps every other field.
     */
    fun copy(
        style: ParagraphStyle,
        textAlign: Int = TextAlign.unspecified,
        textDirection: Int = TextDirection.unspecified,
        lineHeight: Long = TextUnitValue.unspecified,
        textIndent: LocaleStyle? = null,
        platformStyle: EmptyPlatformParagraphStyle? = null,
        lineHeightStyle: LineHeightStyle? = null,
        lineBreak: Int = LineBreak.unspecified,
        hyphens: Int = Hyphens.unspecified,
        textMotion: TextMotion? = null,
    ): ParagraphStyle {
        // Nothing would change, so the original style is returned as is
        if ((TextAlign.areEqual(textAlign, TextAlign.unspecified) || TextAlign.areEqual(textAlign, style.textAlign)) &&
            (TextUnitValue.rawType(lineHeight) == 0L || TextUnitValue.areEqual(lineHeight, style.lineHeight)) &&
            (textIndent == null || textIndent == style.textIndent) &&
            (TextDirection.areEqual(textDirection, TextDirection.unspecified) ||
                TextDirection.areEqual(textDirection, style.textDirection)) &&
            (platformStyle == null || platformStyle == style.platformStyle) &&
            (lineHeightStyle == null || lineHeightStyle == style.lineHeightStyle) &&
            (LineBreak.areEqual(lineBreak, LineBreak.unspecified) || LineBreak.areEqual(lineBreak, style.lineBreak)) &&
            (Hyphens.areEqual(hyphens, Hyphens.unspecified) || Hyphens.areEqual(hyphens, style.hyphens)) &&
            (textMotion == null || textMotion == style.textMotion)
        ) {
            return style
        }
        return ParagraphStyle(
            textAlign = if (TextAlign.areEqual(textAlign, TextAlign.unspecified)) style.textAlign else textAlign,
            textDirection = if (TextDirection.areEqual(textDirection, TextDirection.unspecified)) style.textDirection else textDirection,
            lineHeight = if (TextUnitValue.rawType(lineHeight) == 0L) style.lineHeight else lineHeight,
            textIndent = textIndent ?: style.textIndent,
            platformStyle = mergePlatformStyle(style, platformStyle),
            lineHeightStyle = lineHeightStyle ?: style.lineHeightStyle,
            lineBreak = if (LineBreak.areEqual(lineBreak, LineBreak.unspecified)) style.lineBreak else lineBreak,
            hyphens = if (Hyphens.areEqual(hyphens, Hyphens.unspecified)) style.hyphens else hyphens,
            textMotion = textMotion ?: style.textMotion
        )
    }

    fun mergePlatformStyle(
        style: ParagraphStyle,
        platformStyle: EmptyPlatformParagraphStyle?,
    ): EmptyPlatformParagraphStyle? {
        // When either side is null, the other side is returned. Only when both exist is the
        // argument merged, with style.platformStyle as the receiver.
        return when {
            style.platformStyle == null -> platformStyle
            platformStyle == null -> style.platformStyle
            else -> style.platformStyle.merge(platformStyle)
        }
    }

    /**
     * Always returns a new instance. An unset alignment becomes start, line break becomes simple
     * and hyphens become none, while a null indent becomes none and a null motion becomes
     * defaultMotion. Text direction is resolved against layoutDirection. An unset line height
     * becomes defaultLength, which is itself unspecified, and platformStyle and lineHeightStyle
     * pass through unchanged, so these may remain unset.
     */
    fun resolveStyle(
        style: ParagraphStyle,
        layoutDirection: LayoutDirection,
    ): ParagraphStyle {
        return ParagraphStyle(
            textAlign = if (TextAlign.areEqual(style.textAlign, TextAlign.unspecified)) TextAlign.start else style.textAlign,
            textDirection = UtilsKt.resolveTextDirection(layoutDirection, style.textDirection),
            lineHeight = if (TextUnitValue.rawType(style.lineHeight) == 0L) defaultLength else style.lineHeight,
            textIndent = style.textIndent ?: LocaleStyle.none,
            platformStyle = style.platformStyle,
            lineHeightStyle = style.lineHeightStyle,
            lineBreak = if (LineBreak.areEqual(style.lineBreak, LineBreak.unspecified)) LineBreak.simple else style.lineBreak,
            hyphens = if (Hyphens.areEqual(style.hyphens, Hyphens.unspecified)) Hyphens.none else style.hyphens,
            textMotion = style.textMotion ?: TextMotion.defaultMotion
        )
    }
}
