/*
 * Moves a view vertically as window insets animate, letting the InsetsAnimationHolder base class
 * drive the calls.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

open class VerticalShiftHolder @JvmOverloads constructor(
    view: View,
    insetsConfig: InsetsConfig,
    strategy: Int = 1
) : InsetsAnimationHolder(view, insetsConfig, strategy) {

    override fun transform(viewport: WindowInsetsCompat): WindowInsetsCompat {
        val insetTotal = viewport.getInsets(totalInsetTypes())
        val insetCurrent = viewport.getInsets(currentInsetTypes())

        // difference between the two inset sets, clamped at zero
        val scale = Insets.max(Insets.subtract(insetTotal, insetCurrent), Insets.NONE)
        // Example: a total bottom of 800 and a current bottom of 200 give 600, so the view moves
        // up 600px; the clamp keeps negative gaps at zero.
        targetView().translationY = (scale.top - scale.bottom).toFloat()
        return viewport
    }

    override fun reset() {
        super.reset()
        // Clears the shift after the base class resets.
        targetView().translationY = 0f
    }
}
