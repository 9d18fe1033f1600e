/*
 * Shows a strip of month tabs over a ViewPager whose pages are child fragments, which an inner
 * adapter manages with hand-built fragment transactions. onViewCreated reads an optional account
 * id and page from the arguments into the view model, builds the month tabs for the current
 * locale, and selects the requested page, clamped to the last tab. instantiateItem and destroyItem
 * queue their attach, add or detach steps on one pending transaction, which finishUpdate commits
 * at once. A child fragment is found by a tag made of the pager id, the position and the shared
 * view model's tab mode name. When a page is selected, the code waits briefly, then notifies that
 * child and records its position in the shared view model.
 */
package uz.click.evo.ui.reports.verticalmonths

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import uz.click.evo.ui.reports.categories.ReportCategoriesFragment
import uz.click.evo.ui.reports.listreports.ClickReportsListFragment
import uz.myid.android.sdk.FragmentMonthltyContainerBinding
import uz.myid.android.sdk.ActivityUtils
import uz.myid.android.sdk.LocalizationManager
import uz.click.evo.ui.reports.ReportsViewModel
import uz.click.evo.ui.reports.model.ReportMode
import uz.myid.android.sdk.ZoomOutPageTransformer

@AndroidEntryPoint
class MonthlyContainerFragment :
    Hilt_MonthlyContainerFragment<FragmentMonthltyContainerBinding>(FragmentMonthltyContainerBinding::inflate) {

    @Inject
    lateinit var localeConfiguration: LocalizationManager
    override val viewModel: MonthlyContainerViewModel by viewModels()
    private val sharedViewModel: ReportsViewModel by activityViewModels()

    lateinit var adapter: MonthlyPagerAdapter

    companion object {
        /**
         * Only non-null values are put, so an absent key later reaches the view model as null
         * through the as? casts.
         */
        fun newInstance(accountId: Long? = null, page: Int? = null): Fragment {
            return MonthlyContainerFragment().apply {
                arguments = Bundle().apply {
                    accountId?.let { putLong("ACCOUNT_ID", it) }
                    page?.let { putInt("PAGE", it) }
                }
            }
        }
    }

    /**
     * Reuses the adapter's tag lookup to reach the current page's fragment, and clears the
     * selection only when that page is a categories fragment.
     */
    fun refreshCurrentCategories() {
        val fragment =
            adapter.instantiateItem(binding.viewPager, binding.viewPager.currentItem)
        if (fragment is ReportCategoriesFragment) {
            fragment.clearSelection()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.setPageTransformer(true, ZoomOutPageTransformer())

        if (arguments != null) {
            // The as? casts yield null when a key is missing or holds another type.
            viewModel.setAccountId(arguments?.get("ACCOUNT_ID") as? Long)
            viewModel.setPage(arguments?.get("PAGE") as? Int)
        }
        val monthlyTabs = viewModel.getMonthTabs(localeConfiguration.getLocale())

        adapter = MonthlyPagerAdapter(monthlyTabs, viewModel.getAccountId(), childFragmentManager)

        binding.viewPager.apply {
            adapter = this@MonthlyContainerFragment.adapter
            // A null page becomes Int.MAX_VALUE, so the clamp picks the last tab; with 3 tabs,
            // page 5 and no page both select index 2.
            currentItem = (viewModel.getPage() ?: Int.MAX_VALUE).coerceAtMost(monthlyTabs.size - 1)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Runs after 200 ms; the isAdded check skips the work if the fragment was removed
                // in the meantime.
                ActivityUtils.runDelayed(requireActivity(), 200) {
                    if (!isAdded) return@runDelayed
                    val fragment =
                        adapter.instantiateItem(binding.viewPager, position)
                    if (fragment is ReportCategoriesFragment) {
                        fragment.handleBackNavigation()
                    }
                    if (fragment is ClickReportsListFragment) {
                        fragment.refreshData()
                    }
                    // The selected pager position is stored as selectedId.
                    sharedViewModel.selectedId = position
                }
            }
        })
        binding.tabLayout.apply {
            // Forcing left-to-right keeps the same tab order in right-to-left locales.
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            setupWithViewPager(binding.viewPager, false)
            // Posted so the scroll runs after the tab layout has measured its tabs.
            post { scrollToSelectedTab() }
        }
    }

    /**
     * Builds the same tag format as instantiateItem, but for the last position and with the given
     * tag in place of the mode name; if no fragment has that tag, or it is of another type,
     * nothing happens.
     */
    fun updateChildFragment(tag: String, isHiddenTabBarFragment: Boolean) {
        val appendTag =
            "tag${binding.viewPager.id}-${adapter.count - 1}-$tag"
        val currentFragment =
            childFragmentManager.findFragmentByTag(appendTag)
        when (currentFragment) {
            is ClickReportsListFragment -> {
                currentFragment.updateVisibility(isHiddenTabBarFragment)
            }
            is ReportCategoriesFragment -> {
                currentFragment.refreshIfVisible()
            }
        }
    }

    /**
     * True only when the current page is a categories fragment that reports child fragments.
     */
    fun isCurrentFragmentHandlingBack(): Boolean {
        val fragment =
            adapter.instantiateItem(binding.viewPager, binding.viewPager.currentItem)
        return if (fragment is ReportCategoriesFragment) {
            fragment.hasChildFragments()
        } else false
    }

    inner class MonthlyPagerAdapter(
        private val items: List<PeriodForViewPager>,
        private val accountId: Long?,
        private val fragmentManager: FragmentManager
    ) : PagerAdapter() {

        /**
         * Pending transaction that instantiateItem and destroyItem share until finishUpdate
         * commits it and clears it.
         */
        private var currentTransaction: FragmentTransaction? = null
        /**
         * The page last made visible by setPrimaryItem; every other page is kept with its menu and
         * user-visible hint off.
         */
        private var currentPrimaryFragment: Fragment? = null
        /**
         * Stays true until the first instantiateItem call ends, so only the fragments handled in
         * that first call see it as true.
         */
        private var isFirstInstantiation = true

        override fun getCount(): Int {
            return items.size
        }

        override fun startUpdate(container: ViewGroup) {
            if (container.id == View.NO_ID) {
                throw IllegalStateException("ViewPager with adapter $this requires a view id")
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction()
            }

            // Because the tag includes the mode name, switching modes makes the lookups miss and
            // creates new fragments; PAYMENTS is used when no mode is set.
            val tag = "tag${container.id}-$position-${
                sharedViewModel.tabState.value?.name ?: ReportMode.PAYMENTS
            }"
            val fragment = fragmentManager.findFragmentByTag(tag)?.also {
                currentTransaction?.attach(it)

                // On the first call after this adapter is built, a fragment that the manager
                // already holds under this tag is refreshed rather than just reattached.
                if (isFirstInstantiation) {
                    if (it is ReportCategoriesFragment) {
                        it.handleBackNavigation()
                    }

                    if (it is ClickReportsListFragment) {
                        it.refreshData()
                    }
                }
            } ?: createFragment(position).also {
                currentTransaction?.add(container.id, it, tag)
            }

            // A new or reattached page starts hidden unless it is already the primary page.
            if (fragment != currentPrimaryFragment) {
                fragment.setMenuVisibility(false)
                fragment.userVisibleHint = false
            }

            isFirstInstantiation = false

            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction()
            }
            currentTransaction?.detach(obj as Fragment)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return items[position].name.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return (`object` as Fragment).view == view
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged re-instantiate every page instead of keeping
         * the old ones.
         */
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

        /**
         * The pager keeps no adapter state; pages are found again through their fragment tags.
         */
        override fun saveState(): Parcelable? = null

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

        override fun finishUpdate(container: ViewGroup) {
            // Committing now, synchronously, makes the added or attached fragments' views exist
            // before the pager matches them in isViewFromObject; it also commits after state has
            // been saved.
            currentTransaction?.commitNowAllowingStateLoss()
            currentTransaction = null
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            val fragment = `object` as Fragment
            // Hides the previous primary page before showing the new one, so at most one page has
            // its menu visible.
            if (fragment != currentPrimaryFragment) {
                currentPrimaryFragment?.let {
                    it.setMenuVisibility(false)
                    it.userVisibleHint = false
                }
                fragment.setMenuVisibility(true)
                fragment.userVisibleHint = true
                currentPrimaryFragment = fragment
            }
        }

        /**
         * Every page is a ReportCategoriesFragment, built from that position's period and the
         * account id.
         */
        private fun createFragment(position: Int): Fragment {
            return ReportCategoriesFragment.newInstance(
                items[position],
                isFirstInstantiation,
                accountId
            )
        }
    }

    private fun scrollToSelectedTab() {
        // The view may already be gone when the posted action runs
        val tabCount = bindingOrNull?.tabLayout?.tabCount ?: 1
        val maxIndex = tabCount - 1
        // Uses the same clamp as onViewCreated, so the strip scrolls to the tab the pager
        // selected.
        val selectedIndex = (viewModel.getPage() ?: Int.MAX_VALUE)

        val targetIndex = selectedIndex.coerceAtMost(maxIndex)

        bindingOrNull?.tabLayout?.setScrollPosition(targetIndex, 0f, true)
        bindingOrNull?.tabLayout?.visibility = View.VISIBLE
    }
}
