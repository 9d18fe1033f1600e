package uz.click.evo.utils.adapter

import androidx.viewpager.widget.ViewPager

/**
 * A page change listener for callers that only want the selected page.
 */
open class OnPageSelectedListenerAdapter : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
}
