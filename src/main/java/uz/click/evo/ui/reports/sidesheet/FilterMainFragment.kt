/*
 * Runs a side-sheet filter panel for reports. The user edits a card, a date range and a service in
 * the fragment-scoped view model's filterParams, which starts as a copy of the activity-shared
 * applied filter. Card and date choices open child fragments on a back stack, and the filters
 * value tracks which screen is showing so the header text follows it. Edits go through
 * applyFilters, and updateFilterState renders the resulting filterState; typed service text feeds
 * searchServices, whose results return through services into a new dropdown adapter. Only Apply
 * copies the edited params back to the shared filter, while close, and back with no child screen
 * open, only request closing.
 */
package uz.click.evo.ui.reports.sidesheet

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentSidesheetReportsFilterBinding
import uz.click.evo.ui.cardpicker.CardPickerSheetFragment
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.AmountFormatter2
import uz.myid.android.sdk.CancelableCallback
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.FilterItem
import uz.myid.android.sdk.FilterViewModel
import uz.myid.android.sdk.ServiceNameAndId
import uz.myid.android.sdk.ServiceSuggestionAdapter
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds
import uz.myid.android.sdk.clearText
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideKeyboardFromView
import uz.myid.android.sdk.hideSoftKeyboard
import uz.myid.android.sdk.isNotEmptyText
import uz.myid.android.sdk.setOnTouchHideKeyboard
import com.app.basemodule.extensions.show
import uz.click.evo.ui.reports.ReportsViewModel
import uz.click.evo.ui.reports.sidesheet.SidesheetState as FilterScreen

@AndroidEntryPoint
class FilterMainFragment : Hilt_FilterMainFragment<FragmentSidesheetReportsFilterBinding>(
    FragmentSidesheetReportsFilterBinding::inflate
) {

    /**
     * Fragment-scoped, so unapplied edits in filterParams are lost with the fragment;
     * sharedViewModel below is activity-scoped and outlives it.
     */
    override val viewModel: FilterViewModel by viewModels()
    private val sharedViewModel: ReportsViewModel by activityViewModels()
    /**
     * Replaced on every services emission and null until the first one, which onServiceFieldClick
     * treats as allowing the dropdown.
     */
    private var suggestionAdapter: ServiceSuggestionAdapter? = null

    /**
     * Passed to the card picker sheet. Both outcomes set rangeApplied, and its observer runs
     * handleBackNavigation, which pops the picker off the child back stack and resets the header.
     */
    private val cardPickerCallback = object : CancelableCallback {
        override fun onResult(result: CardDto) {
            // The picked card is stored and reapplied so that filterState redraws the card label.
            viewModel.filterParams.card = result
            viewModel.applyFilters()
            viewModel.rangeApplied.value = true
        }

        // Cancelling keeps the current card but still triggers the same back navigation.
        override fun onCancel() {
            viewModel.rangeApplied.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any filters value other than the three handled screens, including null, reaches the
        // throwing else branch in updateHint.
        viewModel.filters.observe(viewLifecycleOwner) {
            updateHint(it)
        }
        // Seeds the edited params from a copy of the last applied filter, or an empty FilterItem,
        // before the first applyFilters call further down.
        viewModel.filterParams = sharedViewModel.appliedFilter().value?.copy() ?: FilterItem()
        binding.openCardPicker.setOnClickListener {
            onCardPickerClick(it)
        }
        binding.dateFilter.setOnClickListener {
            onDateFilterClick(it)
        }

        binding.backBtn.setOnClickListener { onBackClicked(it) }

        // The Boolean is ignored, so any value set here runs back navigation.
        viewModel.rangeApplied.observe(viewLifecycleOwner) {
            onBackPressed(it)
        }

        viewModel.filterState.observe(viewLifecycleOwner) {
            updateFilterState(it)
        }

        binding.clearDate.setOnClickListener {
            onClearClicked(it)
        }

        binding.clearCard.setOnClickListener {
            onClearCardClicked(it)
        }

        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }

        binding.applyFilter.setOnClickListener {
            onApplyClicked(it)
        }

        // The watcher is a property declared further down, but property initializers run at
        // construction, so it is already set by the time onViewCreated runs.
        binding.servicesSearchInput.addTextChangedListener(serviceTextWatcher)
        binding.servicesSearchInput.setOnClickListener {
            onServiceFieldClick(it)
        }
        binding.servicesSearchInput.setOnFocusChangeListener { v, hasFocus ->
            onServiceFocusChanged(v, hasFocus)
        }
        binding.servicesSearchInput.setOnItemClickListener { parent, view, position, id ->
            onServiceSelected(parent, view, position, id)
        }

        binding.servicesSearchInput.setDropDownBackgroundDrawable(
            ContextColors.getDrawable(requireContext(), DrawableRes.bgDropdown)
        )
        // Restores the collapsed background that the showDropDown call sites swap to the expanded
        // one.
        binding.servicesSearchInput.setOnDismissListener {
            onDropDownDismissed()
        }
        // The clear icon removes only the service choice; see onServiceSearchSubmitted.
        binding.clearService.setOnClickListener {
            onServiceSearchSubmitted(it)
        }

        binding.root.setOnTouchHideKeyboard {
            hideKeyboard()
        }

        // Runs after filterParams is seeded and the filters and filterState observers exist, so
        // the first state is rendered at once.
        viewModel.applyFilters()

        viewModel.services.observe(viewLifecycleOwner) {
            bindServices(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            toggleProgress(it)
        }

        // The shared view model decides whether the service search container is visible at all.
        sharedViewModel.clearVisibility().observe(viewLifecycleOwner) {
            toggleSearchContainer(it)
        }
    }

    private fun toggleSearchContainer(it: Boolean) {
        if (it) binding.searchContainer.show()
        else binding.searchContainer.hide()
    }

    /**
     * The parameter is ignored; every emission is treated as a back request.
     */
    private fun onBackPressed(it: Boolean) {
        handleBackNavigation()
    }

    private fun onApplyClicked(view: View) {
        // Only Apply writes a copy of the edited params to the shared applied filter; closing does not.
        sharedViewModel.appliedFilter().value = viewModel.filterParams.copy()
        // Apply and close end with the same close request; the only difference is the copy written
        // above.
        sharedViewModel.closeRequest().call()
    }

    private fun onCloseClicked(view: View) {
        sharedViewModel.closeRequest().call()
    }

    private fun onDateFilterClick(view: View) {
        hideKeyboardFromView(view)
        // Opens the date screen in the child container and pushes it on the child back stack; the
        // filters update changes the header text.
        showChildFragment(FilterByDateFragment(), FilterByDateFragment::class.java.name)
        viewModel.filters.value = FilterScreen.FILTER_BY_DATE
    }

    private fun onBackClicked(v: View) {
        handleBackNavigation()
    }

    private val serviceTextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            // Skip while the view is performing a completion
            if (binding.servicesSearchInput.isPerformingCompletion) return

            // An empty field shows the search icon, and any text shows the clear button instead.
            updateClearButtonVisibility(s)

            // Drop stale suggestions and start a new search; the dropdown is shown when results arrive
            suggestionAdapter?.clear()
            binding.servicesSearchInput.dismissDropDown()
            binding.searchContainer.setBackgroundResource(DrawableRes.bgSearchField)

            // Every edit starts a search with the current text, for example "ab" after the second
            // key, and a null Editable passes null.
            viewModel.searchServices(s?.toString())
        }

        private fun updateClearButtonVisibility(s: Editable?) {
            if (s.isNullOrEmpty()) {
                binding.clearService.hide()
                binding.imgSearch.show()
            } else {
                binding.imgSearch.hide()
                binding.clearService.show()
            }
        }
    }

    /**
     * The list is asserted non-null, so a null emission throws here.
     */
    private fun bindServices(it: List<ServiceNameAndId>?) {
        // A new adapter is set for every result
        suggestionAdapter = ServiceSuggestionAdapter(requireContext(), it!!)
        binding.servicesSearchInput.setAdapter(suggestionAdapter)

        // Show the dropdown unless the text already matches the selected service
        if (it.isNotEmpty()) {
            val typed = binding.servicesSearchInput.text?.toString()
            // Example: after the service "X" is picked, updateFilterState sets the text to "X" and
            // a search runs. Its results arrive, but the dropdown stays closed because the text
            // equals the selected name.
            if (typed != viewModel.filterParams.serviceNameAndId?.serviceName) {
                binding.servicesSearchInput.showDropDown()
                binding.searchContainer.setBackgroundResource(DrawableRes.bgSearchFieldExpanded)
            }
        }
    }

    /**
     * If the fragment is detached, activity is null and nothing happens.
     */
    private fun hideKeyboard() {
        (activity)?.hideSoftKeyboard()
    }

    private fun onDropDownDismissed() {
        binding.searchContainer.setBackgroundResource(DrawableRes.bgSearchField)
    }

    private fun onClearCardClicked(view: View) {
        viewModel.filterParams.card = null
        viewModel.applyFilters()
        // Clearing acts on the edited params and also tells the shared view model right away,
        // without waiting for Apply.
        sharedViewModel.clearCardSelection()
    }

    private fun onCardPickerClick(view: View) {
        hideKeyboardFromView(view)
        val dialog = CardPickerSheetFragment.newInstance(true, showAddCard = false).apply {
            // The callback is attached before the sheet is shown, so both result and cancel reach
            // it.
            listener = cardPickerCallback
        }
        showChildFragment(dialog, CardPickerSheetFragment::class.java.name)
        // Marks the picker screen so the header text changes.
        viewModel.filters.value = FilterScreen.FILTER_CARD_PICKER
    }

    private fun toggleProgress(it: Boolean) {
        if (it) binding.loadingView.show() else binding.loadingView.hide()
    }

    /**
     * Each handled state sets both clear buttons and both labels, so no text from an earlier state
     * is left. A null or other state leaves them as they are but still syncs the service text.
     */
    private fun updateFilterState(it: ReportsViewModel.FilterState?) {
        when (it) {
            ReportsViewModel.FilterState.INTERVAL_AND_CARD_PICKED -> {
                // The assertions require both dates to be set whenever this state is reported; a
                // missing one throws.
                val fromDate = viewModel.filterParams.fromDate!!
                val toDate = viewModel.filterParams.toDate!!
                binding.clearCard.show()
                binding.clearDate.show()
                // A missing card or card number gives an empty label.
                val cardNumber = viewModel.filterParams.card?.cardNumber?.let { it1 -> AmountFormatter.formatCardNumber(it1) } ?: ""
                binding.textCard.text = cardNumber
                val dates =
                    "${AmountFormatter2.formatDate(fromDate, "dd.MM.yyyy")} - ${AmountFormatter2.formatDate(toDate, "dd.MM.yyyy")}"
                binding.textDates.text = dates
            }

            ReportsViewModel.FilterState.FILTER_EMPTY -> {
                binding.clearCard.hide()
                binding.clearDate.hide()
                binding.textCard.text = ""
                binding.textDates.text = ""
            }

            ReportsViewModel.FilterState.CARD_PICKED -> {
                binding.clearCard.show()
                val cardNumber = viewModel.filterParams.card?.cardNumber?.let { it1 -> AmountFormatter.formatCardNumber(it1) } ?: ""
                binding.textCard.text = cardNumber
                binding.clearDate.hide()
                binding.textDates.text = ""
            }

            ReportsViewModel.FilterState.INTERVAL_PICKED -> {
                val fromDate = viewModel.filterParams.fromDate!!
                val toDate = viewModel.filterParams.toDate!!
                binding.clearCard.hide()
                binding.clearDate.show()
                binding.textCard.text = ""
                val dates =
                    "${AmountFormatter2.formatDate(fromDate, "dd.MM.yyyy")} - ${AmountFormatter2.formatDate(toDate, "dd.MM.yyyy")}"
                binding.textDates.text = dates
            }

            else -> Unit
        }

        // Sync the search field with the selected service
        if (viewModel.filterParams.serviceNameAndId?.serviceName != binding.servicesSearchInput.text?.toString()) {
            binding.servicesSearchInput.setText(viewModel.filterParams.serviceNameAndId?.serviceName ?: "")
        }
    }

    private fun onClearClicked(view: View) {
        // Both ends of the range are cleared together, which puts the state back in a case that
        // does not need dates.
        viewModel.filterParams.apply {
            fromDate = null
            toDate = null
        }
        viewModel.applyFilters()
        // As with the card, the shared view model is told right away, without waiting for Apply.
        sharedViewModel.clearPeriod()
    }

    /**
     * Maps each child screen to its header string; if the fragment has no context, the header text
     * becomes null.
     */
    private fun updateHint(it: FilterScreen?) {
        when (it) {
            FilterScreen.FILTER_MAIN -> {
                binding.searchHintTextView.text = context?.getString(StringRes.filterTitleMain)
            }
            FilterScreen.FILTER_CARD_PICKER -> {
                binding.searchHintTextView.text = context?.getString(StringRes.filterTitleCardPicker)
            }
            FilterScreen.FILTER_BY_DATE -> {
                binding.searchHintTextView.text = context?.getString(StringRes.filterTitleByDate)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun onServiceFieldClick(it: View) {
        // If the dropdown is showing do nothing; otherwise show it unless the adapter is empty or the field has no text
        if (!binding.servicesSearchInput.isPopupShowing) {
            val adapter = suggestionAdapter
            // Example: before any search the adapter is null, so the text "a" opens the dropdown,
            // while an adapter holding zero items keeps it closed.
            if ((adapter == null || adapter.count != 0) && binding.servicesSearchInput.isNotEmptyText()) {
                binding.servicesSearchInput.showDropDown()
                binding.searchContainer.setBackgroundResource(DrawableRes.bgSearchFieldExpanded)
            }
        }
    }

    private fun onServiceFocusChanged(it: View, selected: Boolean) {
        // Mirrors focus onto the container's selected state.
        binding.searchContainer.isSelected = selected
    }

    private fun onServiceSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only the adapter's item id is passed on; position and views are ignored.
        viewModel.selectService(id)
    }

    private fun onServiceSearchSubmitted(it: View) {
        // Drops the chosen service from the edited params before the field is emptied, then
        // notifies the shared view model.
        viewModel.filterParams.serviceNameAndId = null
        binding.servicesSearchInput.clearText()
        sharedViewModel.clearServiceFilter()
    }

    private fun handleBackNavigation() {
        // With the date or card screen open, one back press pops it and resets the header; with no
        // child screen it closes the whole sheet.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            viewModel.filters.value = FilterScreen.FILTER_MAIN
        } else {
            sharedViewModel.closeRequest().call()
        }
    }

    private fun showChildFragment(fragment: Fragment, tag: String) {
        // Uses replace in the filter container and adds the transaction to the back stack with no
        // name, so handleBackNavigation can pop it.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.filterContainer, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Re-reads a copy of the applied filter, or an empty FilterItem if none, and reapplies it to
     * the edited params.
     */
    fun syncFilterState() {
        viewModel.filterParams = sharedViewModel.appliedFilter().value?.copy() ?: FilterItem()
        // Reapplying after reseeding throws away unapplied edits and makes filterState redraw the
        // labels from the shared filter.
        viewModel.applyFilters()
    }
}
