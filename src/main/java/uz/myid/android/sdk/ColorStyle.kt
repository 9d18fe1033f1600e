/*
 * Wraps one specified color as a style: construction fails for Color2.Unspecified, alpha is read
 * from that color, and no brush is supplied.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Brush

data class ColorStyle(val value: Color2) : StyleBase {
    init {
        if (value == Color2.Unspecified) {
            preconditionFailed("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.")
        }
    }

    override fun alpha(): Float = color().alpha

    override fun color(): Color2 {
        return value
    }

    override fun toString() = "ColorStyle(value=$value)"

    override fun brush(): Brush? = null
}
