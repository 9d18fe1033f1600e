/*
 * Holds seven text style properties as an immutable value with hand-written equals, hashCode and
 * toString; color defaults to TextStyleDefaults.defaultColor(), and every other property defaults
 * to null.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.font.FontWeight

class TextStyle3(
    val color: ContextLongProvider = TextStyleDefaults.defaultColor(),
    val fontSize: TextUnitValue? = null,
    fontWeight: FontWeight? = null,
    fontStyle: BaseEmptyHolder? = null,
    textDecoration: TextDecoration? = null,
    textAlign: BaseUnit? = null,
    fontFamily: FontFamily3? = null,
) {
    // All attributes are kept as passed to the constructor.
    public val fontWeight: FontWeight? = fontWeight
    public val fontStyle: BaseEmptyHolder? = fontStyle
    public val textDecoration: TextDecoration? = textDecoration
    public val textAlign: BaseUnit? = textAlign
    public val fontFamily: FontFamily3? = fontFamily
    /**
     * All seven properties are compared, so any of them can make two instances differ.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check returns early, and the type check also rejects null.
        if (this === other) return true
        if (other !is TextStyle3) return false
        if (color != other.color) return false
        if (fontSize != other.fontSize) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (textDecoration != other.textDecoration) return false
        if (textAlign != other.textAlign) return false
        if (fontFamily != other.fontFamily) return false
        return true
    }

    /**
     * Folds the same seven properties as equals with the multiplier 31, so equal instances hash
     * equally; a null property adds 0.
     */
    override fun hashCode(): Int {
        // Worked case: with only color set, the six steps leave result as color.hashCode() times
        // 31 to the sixth power, which is 887503681, wrapping on Int overflow.
        var result = color.hashCode()
        // fontSize is nullable, hence the ?: 0 guard that color does not need.
        result = 31 * result + (fontSize?.hashCode() ?: 0)
        result = 31 * result + (fontWeight?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        result = 31 * result + (textDecoration?.hashCode() ?: 0)
        result = 31 * result + (textAlign?.hashCode() ?: 0)
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints under the name TextStyle, not TextStyle3, and lists all seven properties.
     */
    override fun toString(): String {
        // The concatenation keeps the property order of the constructor.
        return "TextStyle(" +
                "color=$color, " +
                "fontSize=$fontSize, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=$fontStyle, " +
                "textDecoration=$textDecoration, " +
                "textAlign=$textAlign, " +
                "fontFamily=$fontFamily)"
    }
}
