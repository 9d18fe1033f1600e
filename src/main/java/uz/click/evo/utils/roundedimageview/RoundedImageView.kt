/*
 * Rounds an image view's corners by clipping it to an outline. setCornerRadius stores the radius,
 * and the outline provider reads it whenever the outline is rebuilt.
 */
package uz.click.evo.utils.roundedimageview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to a rounded rectangle of the given corner radius (0 draws it square).
 */
class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var cornerRadius = 0f

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        // Without this call, the outline, and so the clip, would keep the old radius until it is
        // rebuilt for another reason.
        invalidateOutline()
    }
}
