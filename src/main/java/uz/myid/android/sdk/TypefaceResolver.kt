/*
 * Decides whether a typeface needs synthesized weight or style and, if it does, builds a new
 * Typeface. A value that is not a Typeface, or that needs no synthesis, is returned unchanged.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.font.FontWeight

import android.graphics.Typeface
import android.os.Build

internal object TypefaceResolver {
    @JvmStatic
    internal fun applyFontVariation(
        synthesis: FontSynthesis,
        typeface: Any,
        font: Font,
        requestedWeight: FontWeight,
        requestedStyle: FontStyle
    ): Any {
        if (typeface !is Typeface) {
            return typeface
        }

        // Weight is only synthesized when a bold weight is requested from a non-bold font
        val applyWeight = synthesis.isWeightOn &&
                font.weight != requestedWeight &&
                requestedWeight >= TypefaceApi16Api21.boldWeight(FontWeight) &&
                font.weight < TypefaceApi16Api21.boldWeight(FontWeight)
        // Style is synthesized whenever synthesis allows it and the requested style differs from
        // the font's own style.
        val applyStyle = synthesis.isStyleOn &&
                requestedStyle != font.style

        if (!applyWeight && !applyStyle) {
            return typeface
        }

        // From API 28 the exact numeric weight and an italic flag are passed. Older versions get
        // only a combined bold/italic style from TypefaceApi16Api21.androidTypefaceStyle.
        return if (Build.VERSION.SDK_INT >= 28) {
            val wght: Int = if (applyWeight) {
                requestedWeight.weight
            } else {
                font.weight.weight
            }

            // When style is not synthesized, italic follows the font's own style, so an italic
            // font that only gains weight stays italic.
            val italic: Boolean = if (applyStyle) {
                requestedStyle == FontStyle.Italic
            } else {
                font.style == FontStyle.Italic
            }

            AndroidTypefaceApi28.create(typeface, wght, italic)
        } else {
            val targetStyle: Int = TypefaceApi16Api21.androidTypefaceStyle(
                applyWeight,
                applyStyle && requestedStyle == FontStyle.Italic
            )

            Typeface.create(typeface, targetStyle)
        }
    }
}
