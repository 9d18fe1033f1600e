/*
 * Copies a Compose SpanStyle onto a native text paint and returns a SpanStyle holding only what
 * the paint cannot carry. applyTextStyle sets size, typeface, locale, font features, geometry,
 * color, shader, shadow, decoration, draw style and letter spacing in that order, then passes the
 * leftovers to createTextStyle. applyPaintFlags separately sets subpixel, linear and hinting
 * flags.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.ui.text.SpanStyle

import android.graphics.Paint
import android.graphics.Typeface

fun NativeTextPaint.applyTextStyle(
    style: SpanStyle,
    resolveTypeface: TypefaceResolver,
    density: Density,
    includeLetterSpacing: Boolean
): SpanStyle? {
    // Sp sizes replace textSize via density, while em sizes scale the existing size, e.g. 16 at
    // 1.5em gives 24; any other unit leaves it unchanged.
    when (TextUnit.getType(style.fontSize)) {
        TextUnitType.Companion.sp() -> {
            textSize = density.toPx(style.fontSize)
        }
        TextUnitType.Companion.em() -> {
            textSize *= TextUnit.getValue(style.fontSize)
        }
    }

    // A typeface is resolved only when family, style or weight is set, with missing parts filled
    // from their defaults.
    if (hasFontProperties(style)) {
        val fontFamilyResult = resolveTypeface.resolve(
            fontFamily = style.fontFamily,
            fontWeight = style.fontWeight ?: Constraints3.Companion.defaultWeight(),
            fontStyle = Orientation2(style.fontStyle?.value ?: Orientation2.Companion.defaultStyle()),
            fontSynthesis = FontSynthesis(style.fontSynthesis?.value ?: FontSynthesis.Companion.defaultSynthesis())
        )

        typeface = fontFamilyResult as Typeface
    }

    // Locales and feature settings are applied only when they differ from the default list or the
    // empty string.
    style.localeList?.let { localeList ->
        if (localeList != AppLocaleList.Companion.defaultList()) {
            AppLocaleHelper.setTextLocales(this, localeList)
        }
    }

    style.fontFeatureSettings?.let { settings ->
        if (settings != "") {
            fontFeatureSettings = settings
        }
    }

    // Scale multiplies and skew adds to the paint's current values, so the transform stacks on
    // what the paint already holds.
    style.textGeometricTransform?.let { transform ->
        if (transform != TextGeometricTransform.Companion.identity()) {
            textScaleX *= transform.scaleX
            textSkewX += transform.skewX
        }
    }

    applyColor(style.color)
    applyShader(style.brush, Size2.Companion.unspecified(), style.alpha)
    applyShadow(style.shadow)
    applyTextDecoration(style.textDecoration)
    applyDrawStyle(style.drawStyle)

    // Paint letter spacing is in ems, so sp spacing is divided by the scaled text size, e.g. 4px
    // over size 20 at scale 1 gives 0.2; a zero size skips it.
    if (TextUnit.getType(style.letterSpacing) == TextUnitType.Companion.sp() &&
        TextUnit.getValue(style.letterSpacing) != 0.0f
    ) {
        val letterSpacing = textSize * textScaleX
        val letterSpacingPx = density.toPx(style.letterSpacing)
        if (letterSpacing != 0.0f) {
            this.letterSpacing = letterSpacingPx / letterSpacing
        }
    } else if (TextUnit.getType(style.letterSpacing) == TextUnitType.Companion.em()) {
        this.letterSpacing = TextUnit.getValue(style.letterSpacing)
    }

    // Returns the spacing, background and indent that still need a span.
    return createTextStyle(
        style.letterSpacing,
        includeLetterSpacing,
        style.background,
        style.textIndent
    )
}

fun Float.ensureNonZero(): Float = if (this == 0.0f) Float.MIN_VALUE else this

/**
 * Returns null unless at least one of sp letter spacing (when requested), a visible background or
 * a first-line indent is present; each absent part is set to unspecified or null.
 */
fun createTextStyle(
    letterSpacing: Long,
    includeLetterSpacing: Boolean,
    background: Long,
    textIndent: TextIndent?
): SpanStyle? {
    val hasLetterSpacing = includeLetterSpacing &&
            TextUnit.getType(letterSpacing) == TextUnitType.Companion.sp() &&
            TextUnit.getValue(letterSpacing) != 0.0f

    val hasBackground = !Color2.isEqual(background, Color2.Companion.unspecified()) &&
            !Color2.isEqual(background, Color2.Companion.transparent())
    val hasTextIndent = textIndent != null &&
            !TextIndent.isEqual(textIndent.firstLine, TextIndent.Companion.none())

    return if (hasLetterSpacing || hasBackground || hasTextIndent) {
        SpanStyle(
            letterSpacing = if (hasLetterSpacing) letterSpacing else TextUnit.Companion.unspecified(),
            background = if (hasBackground) background else Color2.Companion.unspecified(),
            textIndent = if (hasTextIndent) textIndent else null
        )
    } else null
}

fun hasFontProperties(style: SpanStyle): Boolean =
    style.fontFamily != null || style.fontStyle != null || style.fontWeight != null

/**
 * Null flags fall back to the defaults.
 */
fun NativeTextPaint.applyPaintFlags(flags: TextPaintFlags?) {
    val usedFlags = flags ?: TextPaintFlags.Companion.defaultFlags()

    // Subpixel text is switched on for linearText and cleared otherwise.
    this.flags = if (usedFlags.linearText) {
        this.flags or Paint.SUBPIXEL_TEXT_FLAG
    } else {
        this.flags and Paint.SUBPIXEL_TEXT_FLAG.inv()
    }

    val hinting = usedFlags.hinting
    // Linear hinting also adds LINEAR_TEXT_FLAG with hinting off; hinted turns hinting on, none
    // turns it off, and anything else leaves hinting unchanged.
    when {
        TextPaintFlags.Hinting.isEqual(
            hinting,
            TextPaintFlags.Hinting.Companion.linear()
        ) -> {
            this.flags = this.flags or Paint.LINEAR_TEXT_FLAG
            setHinting(Paint.HINTING_OFF)
        }
        TextPaintFlags.Hinting.isEqual(
            hinting,
            TextPaintFlags.Hinting.Companion.hinted()
        ) -> {
            this.flags
            setHinting(Paint.HINTING_ON)
        }
        TextPaintFlags.Hinting.isEqual(
            hinting,
            TextPaintFlags.Hinting.Companion.none()
        ) -> {
            this.flags
            setHinting(Paint.HINTING_OFF)
        }
        else -> {
            this.flags
        }
    }
}
