package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import uz.click.evo.ui.identification.identificationdata.passport.DocumentFragment

/**
 * The document pictures of the citizen form, one page per document type of its spinner (0 passport,
 * 1 passport PINFL, 2 ID card, 3 ID card PINFL, 4 driver's licence).
 */
class DocumentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment = DocumentFragment.newInstance(position)
}
