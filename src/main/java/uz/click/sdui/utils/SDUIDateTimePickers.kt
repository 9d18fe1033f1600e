/*
 * Opens Material time, date and date-range pickers for a picker event, then writes the chosen
 * values back into string variables through the action handler. Each picker is seeded by parsing
 * the current variable text with the event's date format. On confirm, the selection is formatted
 * with that same format and stored, so reading and writing stay symmetric. Pickers are shown on
 * the given fragment manager under fixed tags, which dismissAll uses to close any that are open.
 */
package uz.click.sdui.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.gson.JsonPrimitive
import com.yandex.div.data.Variable
import java.util.Calendar
import java.util.Date
import uz.click.sdui.action.ActionHandler
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.enums.PickerType
import uz.click.sdui.extensions.buildCalendarConstraints
import uz.click.sdui.extensions.formatDateOrEmpty
import uz.click.sdui.extensions.formatTimeOrDefault
import uz.click.sdui.extensions.getMidnightMillis
import uz.click.sdui.extensions.parseDateOrNull
import uz.click.sdui.extensions.parseTimeOrDefault
import uz.click.sdui.ui.model.ScreenUpdateEvent
import androidx.core.util.Pair

class SDUIDateTimePickers(private val fm: FragmentManager) {

    fun open(event: ScreenUpdateEvent.OpenPicker, actionHandler: ActionHandler) {
        // The UNKNOWN branch opens nothing, so an unrecognised type is ignored.
        val pickerType = PickerType.fromString(event.pickerType)
        when (pickerType) {
            PickerType.TIME -> openTime(event, actionHandler)
            PickerType.DATE -> openDate(event, actionHandler)
            PickerType.DATE_RANGE -> openDateRange(event, actionHandler)
            PickerType.UNKNOWN -> return
        }
    }

    fun dismissAll() {
        // Looks up each tag and dismisses only dialog fragments. Allowing state loss lets this run
        // even after the host has saved its state.
        fun dismissIfShown(tag: String) {
            (fm.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
        }
        dismissIfShown(DATE_TAG)
        dismissIfShown(RANGE_TAG)
        dismissIfShown(TIME_TAG)
    }

    // ---------------- Impl ----------------

    private fun openTime(e: ScreenUpdateEvent.OpenPicker, ah: ActionHandler) {
        // When the variable is missing or is not a string, cur is null and cur.toString() hands
        // the text "null" to the parser.
        val cur = (ah.getVariable(e.startDateVar) as? Variable.StringVariable)?.value
        val cal = parseTimeOrDefault(cur.toString(), e.dateFormat)

        // A 24-hour clock, seeded with the hour and minute of the parsed calendar.
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(cal.get(Calendar.HOUR_OF_DAY))
            .setMinute(cal.get(Calendar.MINUTE))
            .setTitleText(e.title)
            .build()

        picker.addOnPositiveButtonClickListener {
            // Reuses the parsed calendar, so fields other than hour and minute keep their parsed
            // values in the formatted result.
            cal.set(Calendar.HOUR_OF_DAY, picker.hour)
            cal.set(Calendar.MINUTE, picker.minute)
            val formatted = formatTimeOrDefault(cal, e.dateFormat)
            // A time picker writes only the start variable, typed "string".
            ah.setVariables(
                listOf(DivGlobalVar(e.startDateVar, "string", JsonPrimitive(formatted)))
            )
        }

        picker.show(fm, TIME_TAG)
    }


    private fun openDate(e: ScreenUpdateEvent.OpenPicker, ah: ActionHandler) {
        val curText = (ah.getVariable(e.startDateVar) as? Variable.StringVariable)?.value?.toString()
        val date = parseDateOrNull(curText, e.dateFormat)
        // Converted to milliseconds at midnight because the Material date picker takes and returns
        // selections as UTC-midnight milliseconds.
        val initialUtcMidnight = getMidnightMillis(date)

        // The minDate and maxDate bounds are built with the same date format as the value.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(e.title)
            .setSelection(initialUtcMidnight)
            .setCalendarConstraints(buildCalendarConstraints(e.dateFormat, e.minDate, e.maxDate))
            .build()

        // The returned UTC milliseconds are formatted back with the event's format.
        picker.addOnPositiveButtonClickListener { utcMidnight ->
            val value = formatDateOrEmpty(Date(utcMidnight), e.dateFormat)
            ah.setVariables(
                listOf(DivGlobalVar(e.startDateVar, "string", JsonPrimitive(value)))
            )
        }
        picker.show(fm, DATE_TAG)
    }

    private fun openDateRange(e: ScreenUpdateEvent.OpenPicker, ah: ActionHandler) {
        // Start and end are read and parsed separately, so either one may be missing or fail to
        // parse on its own.
        val startText = (ah.getVariable(e.startDateVar) as? Variable.StringVariable)?.value?.toString()
        val startDate = parseDateOrNull(startText, e.dateFormat)

        val endText =   (ah.getVariable(e.endDateVar)   as? Variable.StringVariable)?.value?.toString()
        val endDate   = parseDateOrNull(endText,   e.dateFormat)

        val initialStart = getMidnightMillis(startDate)
        val initialEnd   = getMidnightMillis(endDate)

        // The initial selection is a pair of both midnights; on confirm the picker returns a pair
        // in the same form.
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(e.title)
            .setSelection(Pair(initialStart, initialEnd))
            .setCalendarConstraints(buildCalendarConstraints(e.dateFormat, e.minDate, e.maxDate))
            .build()

        picker.addOnPositiveButtonClickListener { range ->
            val startStr = formatDateOrEmpty(Date(range.first),  e.dateFormat)
            val endStr   = formatDateOrEmpty(Date(range.second), e.dateFormat)
            // Both variables are updated in one call.
            ah.setVariables(
                listOf(
                    DivGlobalVar(e.startDateVar, "string", JsonPrimitive(startStr)),
                    DivGlobalVar(e.endDateVar,   "string", JsonPrimitive(endStr)),
                )
            )
        }
        picker.show(fm, RANGE_TAG)
    }

    companion object {
        /**
         * Each picker kind has its own tag, and dismissAll relies on these tags to find open
         * pickers.
         */
        private const val DATE_TAG  = "SDUI_DATE"
        private const val RANGE_TAG = "SDUI_DATE_RANGE"
        private const val TIME_TAG  = "SDUI_TIME"
    }
}
