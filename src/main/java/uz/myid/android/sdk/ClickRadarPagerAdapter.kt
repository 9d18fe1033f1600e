/*
 * Supplies a two-page ViewPager2 with fragments: bound to an activity, the adapter builds a
 * devices fragment for page 0 and an indoors fragment for page 1 when each page is needed.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import uz.click.evo.ui.clickboom.ClickRadarDevicesFragment
import uz.click.evo.ui.clickboom.ClickRadarIndoorsFragment

class ClickRadarPagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
    /**
     * Must match the branches in createFragment.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ClickRadarDevicesFragment()
            1 -> ClickRadarIndoorsFragment()
            else -> throw IllegalArgumentException("Unknown position!")
        }
    }

    companion object
}
