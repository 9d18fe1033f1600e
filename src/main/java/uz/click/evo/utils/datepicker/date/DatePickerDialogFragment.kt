package uz.click.evo.utils.datepicker.date

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A dialog with one date picker and OK / Cancel. Subclasses set the bounds and the selected date
 * in applyArguments, which runs once the picker exists; OK reports the date (month 1-based).
 */
open class DatePickerDialogFragment : DialogFragment() {

    lateinit var datePicker: DatePicker
        private set

    private var onDateSetListener: ((year: Int, monthOfYear: Int, dayOfMonth: Int) -> Unit)? = null

    fun setOnDateSetListener(listener: (year: Int, monthOfYear: Int, dayOfMonth: Int) -> Unit) {
        onDateSetListener = listener
    }

    open fun applyArguments() = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        datePicker = DatePicker(requireContext())
        applyArguments()
        return AlertDialog.Builder(requireContext())
            .setView(datePicker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onDateSetListener?.invoke(datePicker.year, datePicker.month, datePicker.day)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun setSelectedDate(year: Int, month: Int, day: Int) = datePicker.setDate(year, month, day)

    fun setMinDate(millis: Long) = datePicker.setMinDate(millis)

    fun setMaxDate(millis: Long) = datePicker.setMaxDate(millis)

    fun setMinDateToday() = datePicker.setMinDate(Calendar.getInstance().timeInMillis)

    fun setMaxDateToday() = datePicker.setMaxDate(Calendar.getInstance().timeInMillis)
}
