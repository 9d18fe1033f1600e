/*
 * Shows two tabs of bank lists, one per card issuer, in a ViewPager paired with a TabLayout and a
 * custom tab indicator. TabAdapter supplies a BankListFragment for each page and builds a logo
 * view for each tab, tinted when unselected and plain when selected. Every page selection rebuilds
 * the custom view of every tab. Dragging resets the indicator path, and settling to idle animates
 * the indicator to the current tab's side.
 */
package uz.click.evo.ui.transfer.banks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import uz.click.evo.databinding.ActivityBankListBinding
import uz.click.evo.databinding.BankLogoItemBinding
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DrawableRes

class BankListActivity : Hilt_BankListActivity<ActivityBankListBinding>(ActivityBankListBinding::inflate) {

    override val viewModel: BankListViewModel by viewModels()
    private lateinit var tabAdapter: TabAdapter

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        tabAdapter = TabAdapter(supportFragmentManager, this)

        with(binding.viewPager) {
            adapter = tabAdapter
            currentItem = 0
        }


        // setupWithViewPager creates the tabs from the adapter's count, so custom views can be
        // attached only after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

                override fun onPageScrollStateChanged(state: Int) {
                    when(state) {
                        ViewPager.SCROLL_STATE_DRAGGING -> {
                            // Dragging collapses the indicator path to size 0 and redraws, hiding
                            // it while the page moves.
                            binding.tabIndicator.setPathSize(0)
                            binding.tabIndicator.invalidate()
                        }
                        ViewPager.SCROLL_STATE_IDLE -> {
                            binding.tabIndicator.post {
                                // The view may already be gone when the posted action runs
                                if (bindingOrNull?.tabIndicator == null) return@post
                                // Page 0 passes true, and page 1, the only other page, passes
                                // false.
                                binding.tabIndicator.setLeft(binding.viewPager.currentItem == 0)
                                binding.tabIndicator.startAnimation()
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    updateTabIcons(position)
                }
            })
        }

        // Every tab first gets an unselected view. updateTabIcons then swaps in the selected view
        // for the current item, which is page 0 on first launch.
        for(i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.setCustomView(null)
            tab?.setCustomView(tabAdapter.createUnselectedTabView(i))
        }
        updateTabIcons(binding.viewPager.currentItem)
        binding.tabIndicator.startAnimation()
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Clearing the custom view before setting a new one replaces it outright. For example, with
     * two tabs and selectedIndex 1, tab 0 gets a tinted logo and tab 1 an untinted one.
     */
    private fun updateTabIcons(selectedIndex: Int) {
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)

            if (selectedIndex == i) {
                tab?.setCustomView(null)
                tab?.setCustomView(tabAdapter.createSelectedTabView(i))
            } else {
                tab?.setCustomView(null)
                tab?.setCustomView(tabAdapter.createUnselectedTabView(i))
            }
        }

    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment; the other
     * page's fragment stays at STARTED.
     */
    inner class TabAdapter(
        fragmentManager: FragmentManager,
        private val context: Context
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Indexed by tab position, so its order must match getItem: UZCARD at 0 and HUMO at 1.
         */
        private val iconResIds = arrayListOf(DrawableRes.uzcardLogo, DrawableRes.humoLogo)

        /**
         * Positions outside 0..1 yield null and the !! throws; getCount keeps the pager within
         * that range.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> BankListFragment.getInstance(type = IssuerType.UZCARD)
                1 -> BankListFragment.getInstance(type = IssuerType.HUMO)
                else -> null
            }!!
        }

        override fun getCount(): Int {
            return 2
        }

        /**
         * The selected and unselected views differ only in the color filter: this one clears it,
         * so the logo shows in its own colors.
         */
        fun createSelectedTabView(position: Int): View {
            val binding = BankLogoItemBinding.inflate(LayoutInflater.from(this@BankListActivity))
            with(binding) {
                ivLogo.setImageDrawable(ContextCompat.getDrawable(context, iconResIds[position]))
                ivLogo.clearColorFilter()
            }
            return binding.root
        }

        fun createUnselectedTabView(position: Int): View {
            val binding = BankLogoItemBinding.inflate(LayoutInflater.from(this@BankListActivity))
            with(binding) {
                ivLogo.setImageDrawable(ContextCompat.getDrawable(context, iconResIds[position]))
                ivLogo.setColorFilter(ContextCompat.getColor(context, ColorRes.inactiveTab))
            }
            return binding.root
        }

    }
}
