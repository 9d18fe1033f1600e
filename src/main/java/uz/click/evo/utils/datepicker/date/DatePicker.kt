package uz.click.evo.utils.datepicker.date

import android.content.Context
import android.widget.FrameLayout
import android.widget.DatePicker as PlatformDatePicker

/**
 * The date wheel of DatePickerDialogFragment, here the platform's date picker. Months are 1-based
 * (January is 1), as the callers pass and read them.
 */
class DatePicker(context: Context) : FrameLayout(context) {

    private val picker = PlatformDatePicker(context)

    init {
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val year: Int get() = picker.year
    val month: Int get() = picker.month + 1
    val day: Int get() = picker.dayOfMonth

    fun setDate(year: Int, month: Int, day: Int) = picker.updateDate(year, month - 1, day)

    fun setMinDate(millis: Long) {
        picker.minDate = millis
    }

    fun setMaxDate(millis: Long) {
        picker.maxDate = millis
    }

    /**
     * The wheel's highlight band over the selected row; the platform picker draws its own
     * selection, so there is nothing to switch.
     */
    fun setShowCurtain(showCurtain: Boolean) = Unit
}
