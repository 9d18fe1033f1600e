/*
 * Hosts the reports screen, with a title, back and filter buttons, a right-hand filter drawer and
 * a content container for category pages. It takes its state from a ReportsViewModel shared across
 * the activity and reacts to its LiveData events: it opens or closes the drawer, reloads reports
 * when filters change, opens the details activity for a selected report or payment, and shows the
 * categories page. Host-level calls such as refreshing, pending-change checks and clearing are
 * passed on to attached ReportCategoryFilterableFragment children. Selection values are reset to
 * null once handled, so they are not handled again.
 */
package uz.click.evo.ui.reports

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import uz.click.evo.R
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.reports.pages.ReportCategoryFilterableFragment
import uz.click.evo.ui.reports.sidesheet.FilterMainFragment
import uz.myid.android.sdk.FragmentMainReportsBinding
import uz.myid.android.sdk.ReportsPageListener
import uz.myid.android.sdk.ReportsSection
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideKeyboardFromView
import com.app.basemodule.extensions.show

class ReportsMainFragment : Hilt_ReportsMainFragment<FragmentMainReportsBinding>(
    FragmentMainReportsBinding::inflate
), ReportsPageListener {

    /**
     * Scoped to the activity, so this fragment, its children and the activity all work on one
     * instance.
     */
    override val viewModel: ReportsViewModel by activityViewModels()

    override fun onCategoriesChanged() {
        // Unlike the methods further down, this refreshes every attached category page, whether or
        // not it is visible.
        childFragmentManager.fragments.forEach {
            if (it is ReportCategoryFilterableFragment) {
                it.refreshCategories()
            }
        }
    }

    fun showCategories() {
        // The page is added rather than replaced, so earlier content stays underneath, and the
        // back stack entry lets a back press remove it.
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.fcvContent,
                ReportCategoryFilterableFragment(),
                ReportCategoryFilterableFragment::class.java.name
            )
            .addToBackStack(null).commit()
    }

    // Reuses the existing filter fragment if one is already attached
    fun showFilterSheet() {
        // Looks the fragment up by the same class-name tag that both commits below use.
        val filterFragment = childFragmentManager.findFragmentByTag(FilterMainFragment::class.java.name)

        if (filterFragment != null) {
            // An attached sheet is only told to resync its state, and no transaction is made.
            if (filterFragment.isAdded || filterFragment.isVisible) {
                (filterFragment as FilterMainFragment).syncFilterState()
                return
            }
            // A sheet that is found but not added is put back as the same instance rather than
            // rebuilt.
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fcvFilters,
                    filterFragment,
                    FilterMainFragment::class.java.name
                )
                .commit()
            return
        }

        // On first use there is no tagged fragment, so a new sheet is created.
        val fragment = FilterMainFragment()
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fcvFilters,
                fragment,
                FilterMainFragment::class.java.name
            )
            .commit()
    }

    fun closeDrawer() {
        // END is the same side that the open-filter event opens and that isFilterDrawerOpen
        // checks.
        binding.drawerLayout.closeDrawer(Gravity.END)
    }

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerOpened(drawerView: View) {

        }

        override fun onDrawerClosed(drawerView: View) {
            // Hides any soft keyboard left open from typing in the drawer.
            hideKeyboardFromView(drawerView)
        }

        override fun onDrawerStateChanged(newState: Int) {

        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so data loads once per fragment
        // instance and not each time the view is rebuilt.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null title hides the title view.
        viewModel.getTitle().observe(viewLifecycleOwner, ::setTitle)
        binding.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.filterButton.setOnClickListener { viewModel.onFilterClick() }
        // This listener is removed again in onDestroy.
        binding.drawerLayout.addDrawerListener(drawerListener)

        viewModel.getFilterUpdates().observe(viewLifecycleOwner) {
            // The emitted value is ignored, and every filter update triggers a reload.
            viewModel.reloadReports()
        }

        viewModel.getOpenFilterEvent().observe(viewLifecycleOwner) {
            // The sheet's content is set up first, and then the END drawer is opened.
            showFilterSheet()
            binding.drawerLayout.openDrawer(Gravity.END)
        }

        viewModel.getCloseFilterEvent().observe(viewLifecycleOwner) {
            closeDrawer()
        }

        viewModel.getSelectedReport().observe(viewLifecycleOwner) {
            it?.let { reportItem ->
                if (reportItem.paymentId != null) {
                    startActivity(
                        ReportDetailsActivity.newPaymentIntent(
                            requireActivity(),
                            reportItem.paymentId!!
                        )
                    )
                } else {
                    startActivity(
                        ReportDetailsActivity.newIntent(
                            requireActivity(),
                            reportItem
                        )
                    )
                }
                // Resetting to null keeps the activity from opening again when the observer
                // reattaches, and the let above skips null values.
                viewModel.getSelectedReport().value = null
            }
        }

        viewModel.getSelectedPayment().observe(viewLifecycleOwner) {
            it?.let {
                // A payment without an id is ignored, and the value is left as it is.
                if (it.paymentId == null) return@let
                startActivity(
                    ReportDetailsActivity.newPaymentIntent(
                        requireActivity(),
                        it.paymentId!!,
                    ),
                )
                viewModel.getSelectedPayment().value = null
            }
        }

        viewModel.getOpenSectionEvent().observe(viewLifecycleOwner) {
            when (it) {
                // Only CATEGORIES is handled, and every other section is ignored.
                ReportsSection.CATEGORIES -> showCategories()
                else -> {}
            }
        }
    }

    fun notifyCategoryChildren() {
        childFragmentManager.fragments.forEach {
            // Only visible category pages are refreshed.
            if (it.isVisible && it is ReportCategoryFilterableFragment) {
                it.refreshVisibleChildren()
            }
        }
    }

    fun hasPendingChanges(): Boolean {
        var anyHasPendingChanges = false
        childFragmentManager.fragments.forEach {
            if (it.isVisible && it is ReportCategoryFilterableFragment) {
                // With several visible category pages, any one with pending changes makes this
                // true; with none visible this returns false.
                anyHasPendingChanges = it.hasPendingChanges() || anyHasPendingChanges
            }
        }
        return anyHasPendingChanges
    }

    fun isFilterDrawerOpen() =
        binding.drawerLayout.isDrawerOpen(Gravity.END)

    fun clearFilters() {

        // While a report is selected, clearing only drops both selections and returns, and no list
        // is refreshed.
        if (viewModel.getSelectedReport().value != null) {
            viewModel.getSelectedReport().value = null
            viewModel.getSelectedPayment().value = null
            return
        }

        // With no selection, each visible category page reloads its reports list.
        childFragmentManager.fragments.forEach {
            if (it.isVisible && it is ReportCategoryFilterableFragment) {
                it.refreshReportsList()
            }
        }
    }

    fun setTitle(title: String?) {
        // A non-null title is set and shown; a null one hides the view.
        title?.let {
            binding.titleView.setText(title)
            binding.titleView.show()
        } ?: binding.titleView.hide()
    }

    override fun onDestroy() {
        // Removes the listener added in onViewCreated, and does nothing when no binding is
        // present.
        bindingOrNull?.drawerLayout?.removeDrawerListener(drawerListener)
        super.onDestroy()
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun create() = ReportsMainFragment()
    }

    override fun onRetry() {

    }
}
