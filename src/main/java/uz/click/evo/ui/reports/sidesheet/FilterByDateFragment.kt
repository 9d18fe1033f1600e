/*
 * Lets the user pick a date range, either through six preset checkboxes that act as a single
 * choice or through two date-picker dialogs. Each preset listener rebuilds startDate and endDate
 * from the current clock, shows both in the text fields and unchecks the other presets. Unchecking
 * a preset leads to ensureSelection, which falls back to the today preset. The pickers change one
 * end of the range at a time, and the range is sent to FilterViewModel only when apply is pressed.
 */
package uz.click.evo.ui.reports.sidesheet

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import androidx.fragment.app.viewModels
import uz.myid.android.sdk.CalendarUtils
import uz.myid.android.sdk.FilterViewModel
import uz.myid.android.sdk.FragmentSidesheetFilterByDateBinding
import uz.myid.android.sdk.R
import java.text.SimpleDateFormat
import java.util.Calendar

class FilterByDateFragment :
    Hilt_FilterByDateFragment<FragmentSidesheetFilterByDateBinding>(FragmentSidesheetFilterByDateBinding::inflate) {

    // Scoped to the parent fragment so the selected range is shared with it
    override val viewModel: FilterViewModel by viewModels<FilterViewModel>({ requireParentFragment() })

    /**
     * Lower bound of the range. Every preset and onStartDateSet moves it to start of day before it
     * is shown.
     */
    private var startDate: Calendar = Calendar.getInstance()
    /**
     * Upper bound of the range. Every preset and onEndDateSet moves it to end of day.
     */
    private var endDate: Calendar = Calendar.getInstance()
    /**
     * Formats only the two text fields as two-digit day, month and year in the default locale. The
     * Calendars themselves are what reach the view model.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yy")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            startDateButton.setOnClickListener { onStartDateClicked(it) }
            endDateButton.setOnClickListener { onEndDateClicked(it) }
            todayCheck.setOnCheckedChangeListener { v, c -> onTodayChecked(v, c) }
            yesterdayCheck.setOnCheckedChangeListener { v, c -> onYesterdayChecked(v, c) }
            lastWeekCheck.setOnCheckedChangeListener { v, c -> onLastWeekChecked(v, c) }
            thisWeekCheck.setOnCheckedChangeListener { v, c -> onThisWeekChecked(v, c) }
            thisMonthCheck.setOnCheckedChangeListener { v, c -> onThisMonthChecked(v, c) }
            lastMonthCheck.setOnCheckedChangeListener { v, c -> onLastMonthChecked(v, c) }
            thisMonthPreset.setOnClickListener { onThisMonthPresetClicked(it) }
            lastMonthPreset.setOnClickListener { onLastMonthPresetClicked(it) }
            todayPreset.setOnClickListener { onTodayPresetClicked(it) }
            yesterdayPreset.setOnClickListener { onYesterdayPresetClicked(it) }
            lastWeekPreset.setOnClickListener { onLastWeekPresetClicked(it) }
            thisWeekPreset.setOnClickListener { onThisWeekPresetClicked(it) }
            clearButton.setOnClickListener { onClearFilterClicked(it) }
            applyButton.setOnClickListener { onApplyClicked(it) }
        }
        // Each rangeError emission from the shared view model rewrites the empty label.
        viewModel.rangeError.observe(viewLifecycleOwner, ::setEmptyLabel)
        // Toggling the checkbox fires onTodayChecked, so both Calendars and labels hold today's
        // range at start-up without a separate init path.
        binding.todayCheck.toggle()
    }

    private fun setEmptyLabel(rangeError: Boolean) {
        binding.emptyLabel.text = getString(R.string.filter_tab_validator)
    }

    /**
     * Preset rows toggle their checkbox. Tapping the row of an already checked preset unchecks it,
     * and ensureSelection then switches to today.
     */
    private fun onThisWeekPresetClicked(view: View) {
        binding.thisWeekCheck.toggle()
    }

    private fun onLastWeekPresetClicked(view: View) {
        binding.lastWeekCheck.toggle()
    }

    private fun onYesterdayPresetClicked(view: View) {
        binding.yesterdayCheck.toggle()
    }

    private fun onThisMonthPresetClicked(view: View) {
        binding.thisMonthCheck.toggle()
    }

    private fun onLastMonthPresetClicked(view: View) {
        binding.lastMonthCheck.toggle()
    }

    private fun onTodayPresetClicked(view: View) {
        binding.todayCheck.toggle()
    }

    /**
     * Passes the Calendar objects themselves. The today handler, the yesterday end date and both
     * pickers later modify these same objects in place, while the other presets assign new
     * instances. No start-before-end check happens here.
     */
    private fun onApplyClicked(view: View) {
        viewModel.setDateRange(startDate, endDate)
    }

    private fun onClearFilterClicked(view: View) {
        // Only writes true to rangeApplied. The dates and checkboxes are left as they are.
        viewModel.rangeApplied.value = true
    }

    /**
     * Returns true if at least one of the six presets is checked. It reads the live checkbox
     * state, so it already sees a box whose listener is still running.
     */
    fun isAnyPresetChecked(): Boolean {
        return binding.run {
            todayCheck.isChecked || lastMonthCheck.isChecked || lastWeekCheck.isChecked ||
                    thisMonthCheck.isChecked || thisWeekCheck.isChecked || yesterdayCheck.isChecked
        }
    }

    // Keeps one preset selected at all times
    fun ensureSelection() {
        if (!isAnyPresetChecked()) {
            // Setting this fires onTodayChecked(true). If today was the box just unchecked, it is
            // re-checked and its range recomputed.
            binding.todayCheck.isChecked = true
        }
    }

    /**
     * Unlike the other presets, this handler reuses the existing Calendar instances and moves them
     * to now.
     */
    private fun onTodayChecked(v: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            startDate.timeInMillis = System.currentTimeMillis()
            CalendarUtils.startOfDay(startDate)
            endDate.timeInMillis = System.currentTimeMillis()
            CalendarUtils.endOfDay(endDate)
            binding.startDateText.text = dateFormat.format(startDate.time)
            binding.endDateText.text = dateFormat.format(endDate.time)
            // Runs after the labels are set. Each box it clears fires its own listener with false,
            // and that listener's ensureSelection finds this box checked and does nothing.
            uncheckOthers(binding.todayCheck.id)
        } else {
            ensureSelection()
        }
    }

    private fun onLastMonthChecked(v: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            startDate = Calendar.getInstance()
            // Steps back a month before pinning day 1. On 15 March this gives 1 February, and on
            // 31 March the month step clamps to the end of February before moving to the 1st.
            startDate.add(Calendar.MONTH, -1)
            startDate.set(Calendar.DAY_OF_MONTH, 1)
            CalendarUtils.startOfDay(startDate)

            endDate = Calendar.getInstance()
            // The 1st of this month minus a day is the last day of the previous month, so February
            // ends on the 28th or 29th as the calendar requires.
            endDate.set(Calendar.DAY_OF_MONTH, 1)
            endDate.add(Calendar.DAY_OF_MONTH, -1)
            CalendarUtils.endOfDay(endDate)

            binding.startDateText.text = dateFormat.format(startDate.time)
            binding.endDateText.text = dateFormat.format(endDate.time)
            uncheckOthers(binding.lastMonthCheck.id)
        } else {
            ensureSelection()
        }
    }

    private fun onLastWeekChecked(v: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            startDate = Calendar.getInstance()
            // Moves to the locale's first day of the current week, then back seven days. With
            // Monday first and today Wednesday the 10th, this gives Monday the 1st.
            startDate.set(Calendar.DAY_OF_WEEK, startDate.firstDayOfWeek)
            startDate.add(Calendar.DAY_OF_MONTH, -7)
            CalendarUtils.startOfDay(startDate)

            endDate = Calendar.getInstance()
            // The same week start minus one day is the last day of the previous week: Sunday the
            // 7th in the example above.
            endDate.set(Calendar.DAY_OF_WEEK, endDate.firstDayOfWeek)
            endDate.add(Calendar.DAY_OF_MONTH, -1)
            CalendarUtils.endOfDay(endDate)

            binding.startDateText.text = dateFormat.format(startDate.time)
            binding.endDateText.text = dateFormat.format(endDate.time)
            uncheckOthers(binding.lastWeekCheck.id)
        } else {
            ensureSelection()
        }
    }

    private fun onThisWeekChecked(v: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            startDate = Calendar.getInstance()
            // Runs from the locale's week start through the end of today.
            startDate.set(Calendar.DAY_OF_WEEK, startDate.firstDayOfWeek)
            CalendarUtils.startOfDay(startDate)

            endDate = Calendar.getInstance()
            CalendarUtils.endOfDay(endDate)

            binding.startDateText.text = dateFormat.format(startDate.time)
            binding.endDateText.text = dateFormat.format(endDate.time)
            uncheckOthers(binding.thisWeekCheck.id)
        } else {
            ensureSelection()
        }
    }

    private fun onThisMonthChecked(v: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            startDate = Calendar.getInstance()
            // Runs from the 1st of this month through the end of today. On 15 March that is 1
            // March to 15 March.
            startDate.set(Calendar.DAY_OF_MONTH, 1)
            CalendarUtils.startOfDay(startDate)

            endDate = Calendar.getInstance()
            CalendarUtils.endOfDay(endDate)

            binding.startDateText.text = dateFormat.format(startDate.time)
            binding.endDateText.text = dateFormat.format(endDate.time)
            uncheckOthers(binding.thisMonthCheck.id)
        } else {
            ensureSelection()
        }
    }

    private fun onYesterdayChecked(v: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            startDate = Calendar.getInstance()
            startDate.add(Calendar.DAY_OF_MONTH, -1)
            CalendarUtils.startOfDay(startDate)

            // endDate is moved in place to now minus one day, so the range covers only yesterday.
            endDate.timeInMillis = System.currentTimeMillis()
            endDate.add(Calendar.DAY_OF_MONTH, -1)
            CalendarUtils.endOfDay(endDate)

            binding.startDateText.text = dateFormat.format(startDate.time)
            binding.endDateText.text = dateFormat.format(endDate.time)
            uncheckOthers(binding.yesterdayCheck.id)
        } else {
            ensureSelection()
        }
    }

    /**
     * Compares view ids, so the box passed in keeps its state and the other five are cleared.
     */
    fun uncheckOthers(checkedId: Int) {
        binding.run {
            if (checkedId != todayCheck.id) todayCheck.isChecked = false
            if (checkedId != lastMonthCheck.id) lastMonthCheck.isChecked = false
            if (checkedId != lastWeekCheck.id) lastWeekCheck.isChecked = false
            if (checkedId != thisMonthCheck.id) thisMonthCheck.isChecked = false
            if (checkedId != thisWeekCheck.id) thisWeekCheck.isChecked = false
            if (checkedId != yesterdayCheck.id) yesterdayCheck.isChecked = false
        }
    }

    private fun onEndDateClicked(view: View) {
        // The dialog opens on the current endDate and cannot go past now. The chosen day arrives
        // in onEndDateSet.
        DatePickerDialog(
            requireContext(),
            R.style.DatePickerDialogTheme,
            ::onEndDateSet,
            endDate.get(Calendar.YEAR),
            endDate.get(Calendar.MONTH),
            endDate.get(Calendar.DAY_OF_MONTH)
        ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
    }

    private fun onStartDateClicked(view: View) {
        DatePickerDialog(
            requireContext(),
            R.style.DatePickerDialogTheme,
            ::onStartDateSet,
            startDate.get(Calendar.YEAR),
            startDate.get(Calendar.MONTH),
            startDate.get(Calendar.DAY_OF_MONTH)
        ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
    }

    private fun onEndDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker and Calendar both count months from zero, so month passes straight through.
        // Any checked preset stays checked even though the range no longer matches it.
        endDate.set(year, month, day)
        CalendarUtils.endOfDay(endDate)
        binding.endDateText.text = dateFormat.format(endDate.time)
    }

    private fun onStartDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Nothing compares the new start with endDate here, so a start later than the end reaches
        // setDateRange as picked.
        startDate.set(year, month, day)
        CalendarUtils.startOfDay(startDate)
        binding.startDateText.text = dateFormat.format(startDate.time)
    }

    companion object
}
