/*
 * Holds four Compose colors with value equality. copy keeps the current color for any argument
 * that is unspecified, through takeOrElse. For example, copy(primary = Color.Unspecified) keeps
 * this.primary rather than storing Unspecified. equals and hashCode both cover all four fields in
 * the same order. Two instances with equal colors therefore match as map keys and in Compose
 * equality checks.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

internal class ColorValues(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val surface: Color,
)
{
    /** Returns a copy of this ColorValues; unspecified colors keep the current values. */
    fun copy(
        primary: Color = this.primary,
        secondary: Color = this.secondary,
        tertiary: Color = this.tertiary,
        surface: Color = this.surface,
    ): ColorValues = ColorValues(
        primary = primary.takeOrElse { this.primary },
        secondary = secondary.takeOrElse { this.secondary },
        tertiary = tertiary.takeOrElse { this.tertiary },
        surface = surface.takeOrElse { this.surface }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorValues) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        if (surface != other.surface) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primary.hashCode()
        // Each step multiplies the running hash by 31 before adding the next field, so swapping
        // two colors changes the result.
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + surface.hashCode()
        return result
    }
}
