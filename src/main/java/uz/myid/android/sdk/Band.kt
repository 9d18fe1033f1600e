/*
 * Describes a band between a top and a bottom edge with one color, compared and hashed by value.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

internal class Band(
    val top: Float,

    val bottom: Float,

    val color: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Band) return false

        // Float.compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Float.hashCode below.
        if (top.compareTo(other.top) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = top.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "Band(top=$top, bottom=$bottom, color=$color)"
    }
}
