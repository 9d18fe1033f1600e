/*
 * A Compose Brush that paints a single ComposeColor. Equality and hashing follow the packed color
 * value.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Brush

internal class SolidColor(
    val value: ComposeColor
) : Brush() {

    override fun applyTo(size: Long, p: ComposePaint, alpha: Float) {
        // Paint alpha is reset to 1 because the brush alpha is multiplied into the color instead;
        // for example, color alpha 0.5 with alpha 0.4 gives 0.2.
        p.alpha = 1.0f
        val colorToUse = if (alpha == 1.0f) {
            value
        } else {
            value.copy(alpha = value.alpha * alpha)
        }
        p.color = colorToUse
        // Clears a leftover shader so it does not override the solid color.
        if (p.shader != null) {
            p.shader = null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SolidColor) return false

        if (!value.equalsPacked(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCodeImpl()
    }

    override fun toString(): String {
        return "SolidColor(value=${value.toStringImpl()})"
    }
}
