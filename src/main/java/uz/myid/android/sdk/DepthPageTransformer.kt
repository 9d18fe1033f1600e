package uz.myid.android.sdk

import android.view.View
import androidx.viewpager2.widget.ViewPager2

internal class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // With MIN_ALPHA at 1 the alpha formula always gives 1, so only pages past position -1 or
        // 1 are hidden.
        val MIN_SCALE = 0.95f
        val MIN_ALPHA = 1f
        val width = view.width
        val height = view.height
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
            // Scale bottoms out at 0.95 once |position| exceeds 0.05. For example, height 2000 and
            // width 1000 give vertMargin 50 and horzMargin 25, so translationX is 0 to the left
            // and 0 to the right.
            val vertMargin = height * (1 - scaleFactor) / 2
            val horzMargin = width * (1 - scaleFactor) / 2
            view.translationX = if (position < 0) {
                horzMargin - vertMargin / 2
            } else {
                -horzMargin + vertMargin / 2
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Fade the page relative to its size (a MIN_ALPHA of 1 keeps it opaque).
            view.alpha = (MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }
    }
}
