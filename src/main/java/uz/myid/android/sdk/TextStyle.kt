/*
 * Bundles text, extra items, line limits, brush colours, shadow and padding values for Compose
 * text rendering. Equality and hashing are written by hand over all fourteen properties.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Brush

internal class TextStyle(
    val text: String,
    val items: List<Any>,
    val maxLines: Int,
    val textColor: Brush?,
    val lineSpacing: Float,
    val shadowColor: Brush?,
    val shadowBlur: Float,
    val shadowOffsetX: Float,
    val fontStyle: Int,
    val alignment: Int,
    val paddingTop: Float,
    val paddingBottom: Float,
    val paddingStart: Float,
    val paddingEnd: Float
) : EmptyBase2() {

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a
     * TextStyle. Each of the fourteen properties must match. Brushes compare with their own equals
     * and items with list equality, element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TextStyle

        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (lineSpacing != other.lineSpacing) return false
        if (shadowColor != other.shadowColor) return false
        if (shadowBlur != other.shadowBlur) return false
        if (shadowOffsetX != other.shadowOffsetX) return false
        if (fontStyle != other.fontStyle) return false
        if (alignment != other.alignment) return false
        if (paddingTop != other.paddingTop) return false
        if (paddingBottom != other.paddingBottom) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingEnd != other.paddingEnd) return false
        if (maxLines != other.maxLines) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Mixes the same fourteen properties that equals checks, each step multiplying by 31, with a
     * null brush contributing 0. Because list hashCode follows list contents, two styles whose
     * items lists hold equal elements in the same order hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + lineSpacing.hashCode()
        result = 31 * result + (shadowColor?.hashCode() ?: 0)
        result = 31 * result + shadowBlur.hashCode()
        result = 31 * result + shadowOffsetX.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + maxLines.hashCode()
        return result
    }
}
