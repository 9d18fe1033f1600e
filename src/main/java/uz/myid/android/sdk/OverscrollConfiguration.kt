/*
 * Settings for an overscroll glow: its color and the padding it is drawn within. Both have
 * defaults, with zero padding on every side.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

public class OverscrollConfiguration(
    public val glowColor: Color = Color(0xFF666666.toLong()),

    public val drawPadding: PaddingValues = PaddingValues(0.dp, 0.dp)
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null class and returns false here, so the cast below runs only once
        // the classes match.
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = glowColor.hashCode()
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    public override fun toString(): String {
        return "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
    }
}
