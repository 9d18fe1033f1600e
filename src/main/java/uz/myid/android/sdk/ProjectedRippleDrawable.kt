package uz.myid.android.sdk

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build

/**
 * A [RippleDrawable] that reports itself as projected while its dirty bounds are computed,
 * unless it is bounded to its mask.
 */
class ProjectedRippleDrawable(
  /**
   * `true` if this ripple should be bounded to its mask.
   */
  private val bounded: Boolean
) : RippleDrawable(ColorStateList.valueOf(Color.BLACK), null, if (bounded) ColorDrawable(Color.WHITE) else null) {

  /** Whether the ripple should be drawn projected onto the contents of the parent View. */
  private var projected = false

  private var lastColor: PackedColor? = null

  private var radius: Int? = null

  /**
   * Scale the alpha of the incoming color differently based on the API level.
   */
  private fun scaledColor(color: PackedColor, alpha: Float): PackedColor {
    // Below API 28 alpha is doubled, so 0.3 becomes 0.6 and 0.7 would become 1.4 before the cap.
    val alphaFloat = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      alpha * 2
    } else {
      alpha
    }

    // Only the alpha component is changed
    return color.copy(alpha = alphaFloat.coerceAtMost(1.0f))
  }

  fun setRippleColor(color: PackedColor, alpha: Float) {
    val newColor = scaledColor(color, alpha)
    val current = lastColor

    // setColor runs only when the scaled color changes, so repeated identical calls do nothing.
    if (current == null || current != newColor) {
      lastColor = newColor
      setColor(ColorStateList.valueOf(newColor.toArgb()))
    }
  }

  fun setRippleRadius(newRadius: Int) {
    // radius starts null, so the first call always applies and later calls apply only changes.
    if (radius == null || radius != newRadius) {
      radius = newRadius
      RippleRadiusSetter.applyRadius(this, newRadius)
    }
  }

  override fun getDirtyBounds(): Rect {
    // isProjected() reports true only while the superclass computes the dirty bounds
    if (!bounded) {
      projected = true
    }
    val result = super.getDirtyBounds()
    // Reset after the superclass call so isProjected() reads false everywhere else.
    projected = false
    return result
  }

  override fun isProjected() = projected

  companion object

  private object RippleRadiusSetter {

    fun applyRadius(drawable: RippleDrawable, value: Int) {
      drawable.setRadius(value)
    }
  }
}
