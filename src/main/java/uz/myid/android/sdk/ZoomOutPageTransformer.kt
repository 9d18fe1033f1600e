/*
 * Scales and fades ViewPager pages by their offset from the centre, hiding pages whose position
 * lies outside -1 to 1.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class ZoomOutPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        when {
            position < -1f -> view.alpha = 0f
            position <= 1f -> {
                // The scale never drops below 0.95: position 0.02 gives 0.98, while any position
                // beyond ±0.05 gives 0.95.
                val scaleFactor: Float = MIN_SCALE.coerceAtLeast(1 - abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                if (position < 0) {
                    view.translationX = horzMargin - vertMargin / 2
                } else {
                    view.translationX = -horzMargin + vertMargin / 2
                }
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // With MIN_ALPHA at 1 the fade term is multiplied by zero, so visible pages stay
                // fully opaque.
                view.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
            }
            else -> view.alpha = 0f
        }
    }

    companion object {
        private const val MIN_SCALE = 0.95f
        private const val MIN_ALPHA = 1f
    }
}
