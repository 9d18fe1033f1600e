/*
 * Immutable shadow settings (colour, offset, blur radius) with defaults; Default is the
 * all-defaults instance, and toString prints it as Shadow(...).
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

data class ShadowValue(
    val color: Color = Color(0xFF000000),
    val offset: Offset = Offset.Zero,
    val blurRadius: Float = 0f
) {
    override fun toString(): String {
        return "Shadow(color=$color, offset=$offset, blurRadius=$blurRadius)"
    }

    companion object {
        val Default = ShadowValue()
    }
}
