/*
 * Extends the date picker dialog so its bounds and starting date come from the bundle built by
 * newInstance. applyArguments lets the base class apply its arguments first, then narrows the
 * range, selects the date and hides the curtain.
 */
package uz.click.evo.utils.views

import android.os.Bundle
import uz.click.evo.utils.datepicker.date.DatePickerDialogFragment

class CustomDatePickerDialogFragment : DatePickerDialogFragment() {

    override fun applyArguments() {
        super.applyArguments()
        // Absent keys read as false, so without these flags the range stays as the base class set
        // it.
        val minToday = arguments?.getBoolean("MIN_DATE_TODAY", false) ?: false
        val maxToday = arguments?.getBoolean("MAX_DATE_TODAY", false) ?: false

        if (minToday) {
            setMinDateToday()
        }
        if (maxToday) {
            setMaxDateToday()
        }

        // Bundle.getLong yields 0 for an absent key, so these are null only when there are no
        // arguments at all, and 0 stands for no custom bound; an epoch-zero date therefore can't
        // be set. Custom bounds are applied after the today flags.
        val customMinDate = arguments?.getLong("CUSTOM_MIN_DATE_TODAY")
        val customMaxDate = arguments?.getLong("CUSTOM_MAX_DATE_TODAY")

        if (customMinDate != null) {
            if (customMinDate != 0L)
                setMinDate(customMinDate)
        }

        if (customMaxDate != null) {
            if (customMaxDate != 0L)
                setMaxDate(customMaxDate)
        }

        if (arguments?.getBoolean("SELECTED_DATE", false) == true) {
            val args = arguments ?: return
            val year = args.getInt("YEAR")
            val month = args.getInt("MONTH")
            val day = args.getInt("DAY")
            setSelectedDate(year, month, day)
        }
        datePicker.setShowCurtain(false)
    }


    companion object FragmentFactory {
        fun newInstance(
            year: Int,
            month: Int,
            day: Int,
            maxDatePreviousDay: Boolean = false,
            minDatePreviousDay: Boolean = false,
            minDateCustomDate: Long? = null,
            maxDateCustomDate: Long? = null,
        ): CustomDatePickerDialogFragment {
            val fragment = CustomDatePickerDialogFragment()
            val b = Bundle()
            b.putBoolean("SELECTED_DATE", true)
            // maxDatePreviousDay is stored under the max-today key and minDatePreviousDay under
            // the min-today key.
            b.putBoolean("MAX_DATE_TODAY", maxDatePreviousDay)
            b.putBoolean("MIN_DATE_TODAY", minDatePreviousDay)
            b.putInt("YEAR", year)
            b.putInt("MONTH", month)
            b.putInt("DAY", day)
            if (minDateCustomDate != null) {
                b.putLong("CUSTOM_MIN_DATE_TODAY", minDateCustomDate)
            }
            if (maxDateCustomDate != null) {
                b.putLong("CUSTOM_MAX_DATE_TODAY", maxDateCustomDate)
            }
            fragment.arguments = b
            return fragment
        }
    }
}
