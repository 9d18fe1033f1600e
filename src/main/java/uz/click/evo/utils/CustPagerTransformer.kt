/*
 * Scales each ViewPager page and shifts it toward the center according to how far its center is
 * from the pager's center, ignoring the position argument. Example: in a 1000 px pager, a page
 * centered 500 px right of center gets an offsetRate of 0.15. It is then drawn at 0.85 scale and
 * shifted left by 0.15 of 10 dp.
 */
package uz.click.evo.utils

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CustPagerTransformer(context: Context) : ViewPager.PageTransformer {
    private val maxTranslateOffsetX: Int
    private var viewPager: ViewPager? = null
    override fun transformPage(view: View, position: Float) {
        if (viewPager == null) {
            // Cached on the first call; the cast throws if the page's parent is not a ViewPager.
            viewPager = view.parent as ViewPager
        }
        val leftInScreen =
            view.left - viewPager!!.scrollX + view.measuredWidth / 2
        val centerXInViewPager = leftInScreen - viewPager!!.measuredWidth / 2
        var offsetRate = centerXInViewPager * 0.3f / viewPager!!.measuredWidth
        val scaleFactor = 1 - abs(offsetRate)
        // This only matters for pages about 3.3 pager widths or more from center, where the scale
        // would reach zero or below.
        if (scaleFactor > 0) {
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            view.translationX = -maxTranslateOffsetX * offsetRate

        }
    }

    private fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (dipValue * scale + 0.5f).toInt()
    }

    init {
        maxTranslateOffsetX = dp2px(context, 10f)
    }
}
