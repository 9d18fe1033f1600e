/*
 * Shows a per-category summary for a date range, as a pie chart and a list, and lets the user open
 * a nested report for one category. onCreate reads the range bounds, an optional account id and a
 * fetch flag from the arguments into SummaryViewModel, and may start a fetch. onViewCreated wires
 * observers that send the item list to the adapter and the slice data to the chart, each posted
 * onto the chart's message queue. Tapping a row adds a ClickReportsListFragment to the child
 * fragment manager and records the category in the activity-scoped ReportsViewModel.
 * clearSelection and handleBackNavigation undo that record.
 */
package uz.click.evo.ui.reports.categories

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import uz.click.evo.ui.reports.listreports.ClickReportsListFragment
import uz.click.evo.utils.views.PieChartView
import uz.click.evo.ui.reports.ReportsViewModel
import uz.click.evo.ui.reports.adapter.OnCategoryItemClicked
import uz.click.evo.ui.reports.adapter.ReportCategoriesAdapter
import uz.click.evo.ui.reports.model.CategoryListItem
import uz.myid.android.sdk.DebtChartBinding
import uz.myid.android.sdk.FailureHandler
import uz.myid.android.sdk.PieChartCardData
import uz.myid.android.sdk.PieSliceData
import uz.click.evo.ui.reports.verticalmonths.PeriodForViewPager
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.SummaryViewModel
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.scrollScale
import com.app.basemodule.extensions.show

class ReportCategoriesFragment : Hilt_ReportCategoriesFragment<DebtChartBinding>(
    DebtChartBinding::inflate
) {

    /**
     * Scoped to the hosting activity, so the selectedCategory written here is shared with other
     * fragments of that activity.
     */
    private val parentViewModel: ReportsViewModel by activityViewModels()
    
    /**
     * Scoped to this fragment; it holds the range bounds and account id set in onCreate, which
     * openCategoryReport later passes to nested lists.
     */
    override val viewModel: SummaryViewModel by viewModels()
    
    lateinit var categoriesAdapter: ReportCategoriesAdapter

    /**
     * Set from the arguments in onCreate; when true, which is also the default if the argument is
     * missing, the summary is fetched during creation.
     */
    private var updateInOnCreate = false

    private fun onCategoryClicked(item: CategoryListItem) {
        openCategoryReport(item)
    }

    /**
     * Clear the selected category and pop the child back stack.
     */
    fun clearSelection() {
        // Pops synchronously, so the nested list is gone before the selection is cleared; with an
        // empty child back stack nothing is popped.
        childFragmentManager.popBackStackImmediate()
        parentViewModel.selectedCategory.value = null
    }
    
    /**
     * Whether any child fragment is attached.
     */
    fun hasChildFragments(): Boolean {
        // True while a nested list added by openCategoryReport is still attached.
        return childFragmentManager.fragments.isNotEmpty()
    }

    /**
     * Adds rather than replaces, so the summary stays underneath; the back stack entry lets a pop
     * return to it. The nested list is filtered by the current range, the account and the category
     * id.
     */
    fun openCategoryReport(category: CategoryListItem) {
        childFragmentManager
            .beginTransaction()
            .add(
                ResourceIds19.fragmentContainer,
                ClickReportsListFragment.newInstance(
                    PeriodForViewPager(
                        from = viewModel.rangeStart,
                        to = viewModel.rangeEnd,
                        name = category.serviceName
                    ),
                    true,
                    viewModel.accountId,
                    category.categoryId,
                    category.serviceName))
            .addToBackStack(null)
            .commit()
        
        // Remember the opened category
        parentViewModel.selectedCategory.value = category.groupedById
    }
    
    /**
     * Clears the selected category and refreshes either the nested list or the summary.
     */
    fun handleBackNavigation() {
        parentViewModel.selectedCategory.value = null
        
        // A non-empty child back stack means a nested list is still on screen, so that list is
        // refreshed instead of the summary.
        if (childFragmentManager.backStackEntryCount > 0) {
            // Refresh the nested list
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment is ClickReportsListFragment) {
                    fragment.refreshData()
                }
            }
        } else {
            // Only reload if data is not already loaded
            if (viewModel.itemsLiveData.value.isNullOrEmpty()) {
                // Fetches only when the items are null or empty, so returning to an already loaded
                // summary keeps its state.
                viewModel.fetchSummary()
            }
        }
    }

    /**
     * Refreshes the summary when the fragment is visible and resumed.
     */
    fun refreshIfVisible() {
        // Skips the refresh when the fragment is hidden, detached or not in the resumed state.
        if (isVisible && isResumed) {
            viewModel.refreshIfStale()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Missing or non-Long range bounds hand off to FailureHandler.fail() and leave
            // onCreate before any fetch starts.
            viewModel.rangeStart = it["FROM"] as? Long ?: return FailureHandler.fail()
            viewModel.rangeEnd = it["TO"] as? Long ?: return FailureHandler.fail()
            // newInstance stores Long.MAX_VALUE to mean no account, so that value maps back to
            // null here; a missing key also gives null.
            viewModel.accountId = (it["ACCOUNT_ID"] as? Long).takeIf { id -> id != Long.MAX_VALUE }
            // A missing or non-Boolean flag counts as true.
            updateInOnCreate = it["UPDATE_IN_ON_CREATE"] as? Boolean ?: true

            if (updateInOnCreate) {
                viewModel.fetchSummary()
            }
        } ?: run {
            // Having no arguments at all takes the same failure path.
            FailureHandler.fail()
            return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoriesAdapter = ReportCategoriesAdapter(requireContext(), object : OnCategoryItemClicked {
            override fun onCategoryClicked(position: Int, item: CategoryListItem) {
                // Taps on items whose categoryId is -1 are ignored.
                if (item.categoryId != -1L) {
                    onCategoryClicked(item)
                }
            }

        })

        binding.recyclerView.apply {
            adapter = categoriesAdapter
            layoutManager = LinearLayoutManager(context)
        }
        //observe loading and show progress layout
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        }

        // After the adapter reports moved items, such as after a reorder sent through submitList,
        // the list scrolls back to position 0.
        categoriesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.recyclerView.scrollToPosition(0)
            }
        })
        //observe categories and update recycler view
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { categories ->
            binding.loadingContainer.hide()
            // Runs after pending chart work; by then the view may be destroyed, which is why
            // submitCategories checks the binding first.
            binding.pieChart.post { submitCategories(categories) }
        }
        //react to pie slice selection
        binding.pieChart.setPieListener(object : PieChartView.PieSliceListener {
            override fun onSliceSelected(slice: PieSliceData?) {
                // A selected slice is passed to the view model to reorder the items; a null slice
                // does nothing.
                slice?.let(viewModel::moveItemToTop)
            }

            override fun onCanceled() {
                // Cancelling the slice selection sorts the items in descending order again.
                viewModel.sortItemsDescending()
            }
        })
        viewModel.summaryLiveData.observe(viewLifecycleOwner) { data ->
            binding.pieChart.post { updateChart(data) }
        }

        // Any error shows the loading container, which also serves as the retry control below.
        viewModel.errorEvent.observe(viewLifecycleOwner) { _ ->
            binding.loadingContainer.show()
        }
        binding.loadingContainer.setOnClickListener {
            // Starts a new fetch and shows the progress bar at once, without waiting for the view
            // model to report loading.
            viewModel.fetchSummary()
            viewModel.loadingLiveData.value = true

            binding.loadingContainer.hide()
        }
        binding.appBar.scrollScale(binding.collapsingToolbar)
    }

    private fun submitCategories(categories: List<CategoryListItem>) {
        
        // The posted callback can run after the view is destroyed; if the binding or chart is
        // null, there is nothing to update.
        if (bindingOrNull?.pieChart == null) return
        // copy so the adapter receives a new list instance
        val newCategories = ArrayList(categories)
        categoriesAdapter.submitList(newCategories)
    }

    private fun updateChart(data: List<PieSliceData>) {
        
        // Same guard as submitCategories, and it also skips when the fragment is no longer added.
        if (bindingOrNull?.pieChart == null || !isAdded) return
        
        // copy so the chart receives a new list instance
        val newData = ArrayList(data)
        
        // With no slices, the title text is shown and the chart is made INVISIBLE, so it keeps its
        // layout space.
        if (newData.isEmpty()) {
            bindingOrNull?.titleText?.isVisible = true
            bindingOrNull?.pieChart?.isInvisible = true
        } else {
            bindingOrNull?.titleText?.isVisible = false
            bindingOrNull?.pieChart?.isVisible = true
        }
        // The total given to the chart is the sum of all slice values, starting from zero; for
        // example, slices of 150 and 50 give 200.
        bindingOrNull?.pieChart?.setData(
            newData,
            PieChartCardData(
                expenses = newData.fold(
                    BigDecimal.valueOf(0),
                    { acc, next ->
                        acc.add(next.value)
                    }),
                cardDto = (parentViewModel.filterLiveData.value)?.card
            )
        )

        // The slide animation plays only when the view model is not refreshing; during a refresh,
        // running child animations are cleared instead.
        if (!viewModel.isRefreshing) {
            bindingOrNull?.pieChart?.playSlideAnimation { onChartAnimationFinished() }
            viewModel.isRefreshing = false
        } else {
            bindingOrNull?.pieChart?.clearChildAnimations()
        }
    }

    private fun onChartAnimationFinished() {
        
    }

    companion object {

        /**
         * Packs the period bounds, the account and the fetch flag for onCreate; a null accountId
         * is stored as Long.MAX_VALUE because Bundle.putLong cannot hold null.
         */
        fun newInstance(reportPeriod: PeriodForViewPager, updateInOnCreate: Boolean = true, accountId: Long? = null): Fragment {
            val fragment = ReportCategoriesFragment()
            val bundle = android.os.Bundle()
            bundle.putLong("FROM", reportPeriod.from)
            bundle.putLong("TO", reportPeriod.to)
            bundle.putLong("ACCOUNT_ID", accountId ?: Long.MAX_VALUE)
            bundle.putBoolean("UPDATE_IN_ON_CREATE", updateInOnCreate)
            fragment.arguments = bundle
            return fragment
        }
    }
}
