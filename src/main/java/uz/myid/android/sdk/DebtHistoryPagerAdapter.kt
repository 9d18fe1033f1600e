package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import uz.click.evo.ui.debt.DebtHistoryFragment

/** The four debt tabs (active, awaiting, history, all): one DebtHistoryFragment per position. */
class DebtHistoryPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = DebtHistoryFragment.newInstance(position)
}
