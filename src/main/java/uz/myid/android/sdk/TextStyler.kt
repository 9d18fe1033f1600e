/*
 * Turns a string and a text style into a CharSequence: emoji are processed only in high-contrast
 * mode, and a Spannable carrying size, locale, style, custom and placeholder spans is built only
 * when the style or annotations need it. Otherwise the string comes back without spans.
 */
@file:JvmName("TextStyler")

package uz.myid.android.sdk

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.emoji2.text.EmojiCompat

// Span that leaves the paint as it is.
@JvmField
val NOOP_STYLE = object : CharacterStyle() {
    // Leaves the TextPaint unchanged, so the span only marks a range.
    override fun updateDrawState(tp: TextPaint?) = Unit
}

fun buildStyledText(
    text: String,
    size: Float,
    style: TextStyle2,
    spanStyles: List<*>,
    placeholders: List<*>,
    density: Density,
    instrumentationRegistrar: LazyItemContent,
    highContrastMode: Boolean,
): CharSequence {
    // EmojiCompat runs only when high contrast is on and the library is configured; the !! assumes
    // process never returns null for this text.
    val processedString: CharSequence = if (highContrastMode && EmojiCompat.isConfigured()) {
        val emojiSupportMatch = style.platformStyle?.paragraphStyle?.emojiSupportMatch
        // Int.MAX_VALUE as the maximum emoji count means no limit on how many emoji are processed.
        EmojiCompat.get().process(
            text,
            0,
            text.length,
            Int.MAX_VALUE,
            // 1 replaces every emoji, 0 keeps the default replace strategy
            emojiSupportMatch?.let { match ->
                if (match == TextDirectionHeuristic2.defaultFlags) 1 else 0
            } ?: 0,
        )!!
    } else {
        text
    }

    val containsSpecialAnnotations = spanStyles.isNotEmpty() || placeholders.isNotEmpty()
    val changedLocalization = style.localeStyle != LocaleStyleConstants.default
    // Nonzero type bits in fontSize count as an explicitly specified size.
    val specifiedFontSize = TextUnitValue.getTypeBits(style.fontSize) != 0L

    // With no span annotations, the default locale style and an unspecified size, no Spannable is
    // allocated.
    return when {
        // A Spannable result from EmojiCompat gets the spans directly; any other CharSequence is
        // wrapped in a SpannableString first.
        containsSpecialAnnotations ||
            changedLocalization ||
            specifiedFontSize -> {
            (if (processedString is Spannable) processedString else SpannableString(processedString)).also { spannable ->
                if (style.decorationType == DecorationTypeConstants.none) {
                    // With no decoration, the no-op span still covers the whole text.
                    spannable.applyCharacterStyle(NOOP_STYLE, 0, text.length)
                }
                // The plain text-unit path runs only when isEmojiEnabled is true and no line
                // height style is set; otherwise the line-height variant runs, using
                // LineHeightStyleDefaults.default when lineHeightStyle is null.
                if (style.isEmojiEnabled() && style.lineHeightStyle == null) {
                    spannable.applyTextUnit(style.fontSize, size, density)
                } else {
                    spannable.applyTextUnitWithLineHeight(
                        style.fontSize,
                        size,
                        density,
                        style.lineHeightStyle ?: LineHeightStyleDefaults.default
                    )
                }
                // Sizing spans are applied first, then locale, style, custom spans and
                // placeholders in that order.
                spannable.applyLocaleStyle(style.localeStyle, size, density)
                spannable.applyTextStyle(style, spanStyles, density, instrumentationRegistrar)
                spannable.applyCustomSpans(spanStyles, size, density, style.localeStyle)
                spannable.applyPlaceholderSpans(placeholders, density)
            }
        }

        else -> processedString
    }
}

/**
 * Returns false when the platform style or its paragraph style is absent.
 */
fun TextStyle2.isEmojiEnabled(): Boolean {
    return this.platformStyle?.paragraphStyle?.includeFontPadding ?: false
}
