/*
 * Lets the user pick a date with three pickers, one each for year, month and day, and returns it
 * to the caller. A single Calendar holds the date: it is seeded from the INPUT_DATE extra or the
 * year picker, pushed into the pickers, then changed by their listeners, each of which refreshes
 * the title. The submit button sends the calendar's millis back as the DATE extra with RESULT_OK.
 */
package uz.click.evo.ui.datepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import uz.click.evo.R
import uz.click.evo.utils.views.DatePicker
import uz.myid.android.sdk.DatePickerBinding
import uz.myid.android.sdk.InjectableDatePickerActivity

class DatePickerActivity: InjectableDatePickerActivity<DatePickerBinding>(DatePickerBinding::inflate) {

    companion object

    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Renders the title; for example, day 5 of the third month becomes 05.03 followed by the
     * four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.check_box_bg)
        val colorBg = ResourcesCompat.getColor(resources, R.color.check_box_bg, null)
        intent.let {
            // A passed date is cut back to midnight, so the returned millis fall at the start of a
            // day in the device time zone.
            if (it.hasExtra("INPUT_DATE")) {
                val time = it.getLongExtra("INPUT_DATE", 0L)
                calendar.timeInMillis = time
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            } else {
                // Without an input date, today's date is kept except for the year, which is taken
                // as resolved inside datePickerStart's scope, and the time of day is zeroed as
                // above.
                binding.datePickerStart.apply {
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                }
            }
        }
        binding.btnSubmit.setOnClickListener {
            onDoneClick()
        }
        binding.datePickerStart.run {
            setColorBackground(colorBg)
            setCalendarType(DatePicker.CalendarType.YEAR)
            // Each picker is seeded with one calendar field; Calendar.MONTH counts January as 0.
            updateDate(year = calendar[Calendar.YEAR])
        }
        binding.datePickerEnd.run {
            setColorBackground(colorBg)
            setCalendarType(DatePicker.CalendarType.MONTH)
            updateDate(month = calendar[Calendar.MONTH])
        }
        binding.datePicker.run {
            setColorBackground(colorBg)
            setCalendarType(DatePicker.CalendarType.DAY)
            updateDate(day = calendar[Calendar.DAY_OF_MONTH])
        }
        updateDateText()
        // Month and year changes are forwarded to the day picker before the calendar is updated,
        // while day changes touch only the calendar.
        binding.datePickerEnd.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(month: Int) {
                binding.datePicker.run {
                    updateDate(month = month)
                }
                // The value goes straight into Calendar.MONTH, so the month picker reports the
                // same zero-based index it was seeded with.
                calendar.set(Calendar.MONTH, month)
                updateDateText()
            }
        })
        binding.datePickerStart.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(year: Int) {
                binding.datePicker.run {
                    updateDate(year = year)
                }
                calendar.set(Calendar.YEAR, year)
                updateDateText()
            }
        })
        binding.datePicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(day: Int) {
                calendar.set(Calendar.DAY_OF_MONTH, day)
                updateDateText()
            }
        })
        // The three containers start 100, 200 and 300 pixels higher and fade in over 900, 1000 and
        // 1100 ms, so they settle one after another.
        binding.clStartDateContainer.apply {
            translationY = -100f
            alpha = 0f
            animate().setDuration(900).alpha(1f).translationY(0f).start()
        }
        binding.clEndDateContainer.apply {
            translationY = -200f
            alpha = 0f
            animate().setDuration(1000).alpha(1f).translationY(0f).start()
        }
        binding.datePickerContainer.apply {
            translationY = -300f
            alpha = 0f
            animate().setDuration(1100).alpha(1f).translationY(0f).start()
        }
        binding.startIv.setOnClickListener {
            // Leaving this way sets no result, so the caller sees RESULT_CANCELED.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun updateDateText() {
        binding.titleTv.text = dateFormat.format(calendar.time)
    }

    private fun onDoneClick() {
        val data = Intent()
        // The caller reads the chosen day as epoch millis from the DATE extra.
        data.putExtra("DATE", calendar.timeInMillis)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Answers false for every error body and item.
     */
    override fun shouldShowError(body: String, notifyItem: Any?): Boolean {
        return false
    }
}
