/*
 * Swaps the reports screen's content to match the active filter: none, card, interval, or interval
 * plus card. While the report type is REPORT_CATEGORY, filter-state events from the
 * activity-scoped ReportsViewModel reach onFilterSelected. It asks the fragment-scoped
 * ReportFilterableViewModel whether the filter really changed, records it, clears the selected
 * report and calls showFilter. Each show method sets the cancel and apply buttons, fills the
 * labels from filterLiveData and replaces the child in the container. The public methods let the
 * parent refresh or query whichever child fragments are present.
 */
package uz.click.evo.ui.reports.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.ui.reports.categories.ReportCategoriesFragment
import uz.click.evo.ui.reports.listreports.ClickReportsListFragment
import uz.click.evo.ui.reports.verticalmonths.MonthlyContainerFragment
import uz.click.evo.ui.reports.verticalmonths.PeriodForViewPager
import uz.myid.android.sdk.FailureHandler
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.FragmentReportCategoryFilterableBinding
import uz.click.evo.ui.reports.ReportsViewModel
import uz.click.evo.ui.reports.ReportsViewModel.FilterState as FilterEvent
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.ViewIds
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class ReportCategoryFilterableFragment : Hilt_ReportCategoryFilterableFragment<FragmentReportCategoryFilterableBinding>(
    FragmentReportCategoryFilterableBinding::inflate
) {
    /**
     * Activity-scoped, so sibling fragments share this filter and selection state; filterViewModel
     * is scoped to this fragment and is rebuilt with it.
     */
    private val categoryViewModel: ReportsViewModel by activityViewModels()
    private val filterViewModel: ReportFilterableViewModel by viewModels()
    override val viewModel: ReportsViewModel get() = categoryViewModel
    /**
     * Day, month and two-digit year joined by dots, in the device locale; used for both interval
     * labels.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())

    /**
     * Kept as a field so onModeChanged can remove the very instance it added; a fresh lambda would
     * not match and could not be removed.
     */
    private val observer = Observer<FilterEvent> {
        onFilterSelected(it)
    }

    private fun onFilterSelected(filterEvent: FilterEvent) {
        // A repeated event for the current filter returns early, so the child fragment is not
        // rebuilt. Otherwise the new filter is stored before the UI changes.
        if (!filterViewModel.isCurrentFilter(
                filterEvent,
                viewModel.filterLiveData.value
            )
        ) filterViewModel.setFilter(filterEvent, viewModel.filterLiveData.value)
        else return
        // A report picked under the previous filter would otherwise stay selected after the
        // content changes.
        viewModel.getSelectedReport().value = null
        showFilter(filterEvent)
    }

    /**
     * The cancel button is shown only when a card is part of the filter; it clears that card
     * selection on the shared view model.
     */
    private fun onCancelClick(view: View) {
        viewModel.clearCardSelection()
    }

    /**
     * The apply button is shown only when an interval is part of the filter; it clears the period
     * on the shared view model.
     */
    private fun onApplyClick(view: View) {
        viewModel.clearPeriod()
    }

    /**
     * Filter events are handled only in category mode. On re-attach, LiveData replays its latest
     * value, which then passes through the isCurrentFilter check.
     */
    private fun onModeChanged(mode: ReportsViewModel.ReportType) {
        if (mode == ReportsViewModel.ReportType.REPORT_CATEGORY) {
            viewModel.filterStateLiveData.observe(viewLifecycleOwner, observer)
        } else {
            viewModel.filterStateLiveData.removeObserver(observer)
        }
    }

    /**
     * Only visible children are touched: a monthly container reloads its categories and a
     * categories page drops its selection.
     */
    fun refreshVisibleChildren() {
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment?.isVisible == true) {
                when (fragment) {
                    is MonthlyContainerFragment -> {
                        fragment.refreshCurrentCategories()
                    }

                    is ReportCategoriesFragment -> {
                        fragment.clearSelection()
                    }
                }
            }
        }
    }

    /**
     * Each matching visible child overwrites hasPending, so if several are visible the last one in
     * the fragment list decides the result.
     */
    fun hasPendingChanges(): Boolean {
        var hasPending = false

        childFragmentManager.fragments.forEach { fragment ->
            if (fragment?.isVisible == true) {
                when (fragment) {
                    is MonthlyContainerFragment -> {
                        hasPending = fragment.isCurrentFragmentHandlingBack()
                    }

                    is ReportCategoriesFragment -> {
                        hasPending = fragment.hasChildFragments()
                    }
                }
            }
        }

        return hasPending
    }

    /**
     * Unlike the other helpers, this one reaches only visible report-list children.
     */
    fun refreshReportsList() {
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible && fragment is ClickReportsListFragment) {
                fragment.refreshData()
            }
        }
    }

    /**
     * Visibility is not checked here: every monthly container updates its "CATEGORIES" child with
     * the tab bar hidden, and categories pages decide for themselves through refreshIfVisible.
     */
    fun refreshCategories() {
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is MonthlyContainerFragment -> {
                    fragment.updateChildFragment(
                        "CATEGORIES",
                        isHiddenTabBarFragment = true
                    )
                }
                is ReportCategoriesFragment -> {
                    fragment.refreshIfVisible()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reset flag is cleared again each time this fragment is created.
        viewModel.resetFlag.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.applyButton.setOnClickListener {
            onApplyClick(it)
        }
        binding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }
        // Mode changes switch the filter observer on or off; see onModeChanged.
        viewModel.reportTypeLiveData.observe(viewLifecycleOwner, ::onModeChanged)
    }

    private fun showCardFilter() {
        binding.cancelButton.show()
        val card = viewModel.filterLiveData.value?.card

        // Shows only the last four digits, e.g. a 16-digit number becomes "**** " plus its last
        // four. A null or shorter number (e.g. "123", where 3 - 4 = -1) gives "**** ****".
        binding.cardText.text = getString(
            StringResources.maskedCardLabel,
            (card?.cardNumber ?: "")
                .let { cardNumber ->
                    if (cardNumber.length - 4 >= 0) "**** ${
                        cardNumber.substring(
                            cardNumber.length - 4
                        )
                    }"
                    else "**** ****"
                }
        )
        binding.applyButton.hide()
        // A card without an accountId goes to FailureHandler.fail() and returns instead of opening the monthly
        // view for no account.
        val accountId = viewModel.filterLiveData.value?.card?.accountId ?: return FailureHandler.fail()
        // Opens the monthly view for the card's account, starting at the page stored in
        // viewModel.selectedId.
        FragmentHelper.replaceChildFragment(
            this@ReportCategoryFilterableFragment,
            ViewIds.containerId,
            MonthlyContainerFragment.newInstance(
                accountId,
                page = viewModel.selectedId
            )
        )
    }

    private fun showMonthlyReports() {
        binding.cancelButton.hide()
        binding.applyButton.hide()

        // No account id is passed, so the monthly container is built without a card restriction.
        FragmentHelper.replaceChildFragment(
            this@ReportCategoryFilterableFragment,
            ViewIds.containerId,
            MonthlyContainerFragment.newInstance(
                page = viewModel.selectedId
            )
        )
    }

    private fun showIntervalFilter() {
        // Both ends of the interval are required; if either is missing, fail() runs before any
        // button or label changes.
        val fromDate = viewModel.filterLiveData.value?.fromDate ?: return FailureHandler.fail()
        val toDate = viewModel.filterLiveData.value?.toDate ?: return FailureHandler.fail()
        binding.cancelButton.hide()
        binding.applyButton.show()
        binding.intervalText.text =
            "${dateFormat.format(fromDate)}\n${dateFormat.format(toDate)}"
        // The content becomes a categories page over the chosen interval instead of the monthly
        // view.
        FragmentHelper.replaceChildFragment(
            this,
            ViewIds.containerId,
            ReportCategoriesFragment.newInstance(
                PeriodForViewPager(fromDate, toDate, ""),
                true
            )
        )
    }

    private fun showIntervalAndCardFilter() {
        val fromDate = viewModel.filterLiveData.value?.fromDate ?: return FailureHandler.fail()
        val toDate = viewModel.filterLiveData.value?.toDate ?: return FailureHandler.fail()
        // All three values are checked before any UI change, so a partial filter leaves the screen
        // as it was.
        val accountId = viewModel.filterLiveData.value?.card?.accountId ?: return FailureHandler.fail()
        binding.cancelButton.show()
        binding.applyButton.show()

        binding.cardText.text = getString(
            StringResources.maskedCardLabel,
            (viewModel.filterLiveData.value?.card?.cardNumber ?: "")
                .let { cardNumber ->
                    if (cardNumber.length - 4 >= 0) "**** ${
                        cardNumber.substring(
                            cardNumber.length - 4
                        )
                    }"
                    else "**** ****"
                }
        )
        binding.intervalText.text = "${dateFormat.format(fromDate)}\n${dateFormat.format(toDate)}"
        // Same as the interval view, but the categories page is also limited to the card's
        // account.
        FragmentHelper.replaceChildFragment(
            this,
            ViewIds.containerId,
            ReportCategoriesFragment.newInstance(
                PeriodForViewPager(fromDate, toDate, ""),
                true,
                accountId
            )
        )
    }

    private fun showFilter(filterEvent: FilterEvent) {
        // Events can arrive while the fragment is detached. getString and the child fragment
        // manager need an attached fragment, so such events are dropped.
        if (!isAdded) return
        when (filterEvent) {
            FilterEvent.FILTER_EMPTY -> showMonthlyReports()
            FilterEvent.CARD_PICKED -> showCardFilter()
            FilterEvent.INTERVAL_PICKED -> showIntervalFilter()
            FilterEvent.INTERVAL_AND_CARD_PICKED -> showIntervalAndCardFilter()
        }
    }

    companion object
}
