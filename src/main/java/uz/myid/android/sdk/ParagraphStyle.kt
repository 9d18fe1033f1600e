/*
 * Immutable set of paragraph-level text settings that is used as a text annotation. Construction
 * rejects an invalid line height when one is specified. merge combines two styles by passing this
 * style and each of the other style's values to mergeParagraphStyle, which decides how they are
 * resolved.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit

data class ParagraphStyle(
    val textAlign: TextAlign = TextAlign.Unspecified,
    val textDirection: TextDirection = TextDirection.Unspecified,
    val lineHeight: TextUnit = TextUnit.Unspecified,
    val textIndent: LocaleStyle? = null,
    val platformStyle: EmptyPlatformParagraphStyle? = null,
    val lineHeightStyle: LineHeightStyle? = null,
    val lineBreak: LineBreak = LineBreak.Unspecified,
    val hyphens: Hyphens = Hyphens.Unspecified,
    val textMotion: TextMotion? = null,
) : AnnotatedText.Annotation {

    init {
        val lineHeightValue = lineHeight.value
        // The negated comparison rejects NaN as well as negative values, so a lineHeight of -2 or
        // NaN fails. Unspecified skips the check entirely.
        if (lineHeight != TextUnit.Unspecified && !(lineHeightValue >= 0f)) {
            failPrecondition("lineHeight can't be negative ($lineHeightValue)")
        }
    }

    fun merge(other: ParagraphStyle?): ParagraphStyle {
        // A null argument returns this same instance unchanged.
        if (other == null) return this

        return mergeParagraphStyle(
            this,
            textAlign = other.textAlign,
            textDirection = other.textDirection,
            lineHeight = other.lineHeight,
            textIndent = other.textIndent,
            platformStyle = other.platformStyle,
            lineHeightStyle = other.lineHeightStyle,
            lineBreak = other.lineBreak,
            hyphens = other.hyphens,
            textMotion = other.textMotion
        )
    }
}
