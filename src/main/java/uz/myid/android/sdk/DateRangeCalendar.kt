/*
 * Lets the user pick a single day or a start–end range on a CalendarView that starts at the
 * current month and ends monthCount months later, and styles each day cell to match. The selection
 * lives in startDate and endDate: the click handler and setSelectedRange write them, and bindDay
 * reads them. After each change the new ends go to the view through notifyDays, and for clicks
 * only the listener also gets them as epoch milliseconds. The init block sets up the view, scrolls
 * to the current month and installs both binders, so the object is ready once constructed.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import java.util.Locale
import com.app.basemodule.extensions.invisible
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle
import uz.click.evo.utils.calendarview.CalendarView
import uz.click.evo.utils.calendarview.model.CalendarDay
import uz.click.evo.utils.calendarview.model.CalendarMonth
import uz.click.evo.utils.calendarview.model.DayOwner
import uz.click.evo.utils.calendarview.ui.CalendarDayViewContainer
import uz.click.evo.utils.calendarview.ui.DayBinder
import uz.click.evo.utils.calendarview.ui.MonthHeaderFooterBinder
import uz.click.evo.utils.calendarview.ui.MonthViewContainer
import uz.click.evo.utils.calendarview.utils.daysOfWeekFromLocale
import uz.click.evo.utils.calendarview.utils.getYearMonth

/**
 * Picks a single date or a start/end range on a CalendarView, from today onward, and reports the
 * choice to listener as epoch milliseconds of the day's start in the device's time zone.
 */
class DateRangeCalendar(
    val calendarView: CalendarView,
    private val context: Context,
    val locale: Locale,
) {
    /**
     * Null until a day is picked; endDate stays null while only one day is chosen.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    /**
     * When true, each accepted click makes the clicked day the only choice and clears endDate; set
     * through setSelectedRange.
     */
    private var rangeOnly = false
    var listener: OnRangeSelectedListener? = null

    interface OnRangeSelectedListener {
        fun onRangeSelected(start: Long?, end: Long?)
    }

    /**
     * Read once at construction; every later click and bind compares against this day, which is
     * the earliest one a click accepts.
     */
    private val today = LocalDate.now()
    /**
     * The view's last month is the current month plus this many months.
     */
    private var monthCount = 12L

    /**
     * Resolved on first use, when a selected day is bound; the cast throws if the drawable is not
     * a GradientDrawable.
     */
    private val selectedBackground by lazy {
        ColorAttrResolver.getDrawable(context, DrawableIds.selectedDayBackground) as GradientDrawable
    }

    /**
     * Theme color resolved once at construction, used for today's number when today is not part of
     * the selection.
     */
    private val todayTextColor: Int = run {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(ColorResIds.colorPrimary, typedValue, true)
        typedValue.data
    }

    /**
     * Theme color resolved once, shared by the text of the start and end days.
     */
    private val selectedTextColor: Int = run {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(ColorResIds.colorError, typedValue, true)
        typedValue.data
    }

    init {
        val daysOfWeek = daysOfWeekFromLocale()
        val minYearMonth = YearMonth.now()
        calendarView.setup(minYearMonth, minYearMonth.plusMonths(monthCount), daysOfWeek.first())
        calendarView.scrollToMonth(minYearMonth)

        setupDayBinder()
        setupMonthHeaderBinder(daysOfWeek)
    }

    fun setupDayBinder() {
        calendarView.setDayBinder(object : DayBinder<CalendarDayViewContainer> {
            override fun create(view: View): CalendarDayViewContainer {
                return CalendarDayViewContainer(view) { day ->
                    handleDayClick(day)
                }
            }

            override fun bind(container: CalendarDayViewContainer, day: CalendarDay) {
                bindDay(container, day)
            }

            private fun handleDayClick(day: CalendarDay) {
                // In that mode a tap on the day already chosen changes nothing and fires no
                // callback.
                if (day.date == startDate && rangeOnly) {
                    return
                }
                // Only days of the shown month from today onwards can be picked
                if (day.owner == DayOwner.THIS_MONTH && (day.date == today || day.date.isAfter(today))) {
                    val selectedDate = day.date
                    if (rangeOnly) {
                        startDate = selectedDate
                        endDate = null
                    } else {
                        if (startDate != null) {
                            // Worked order outside rangeOnly mode: tap the 10th → start 10th; tap
                            // the 15th → end 15th; tap the 20th with an end already set → start
                            // 20th, end cleared. Had the 5th been tapped instead of the 15th, it
                            // would have become the new start. So a day before the start, or any
                            // tap after the end is set, begins a new selection.
                            if (selectedDate.compareTo(startDate!!) >= 0 && endDate == null) {
                                endDate = selectedDate
                            } else {
                                startDate = selectedDate
                                endDate = null
                            }
                        } else {
                            startDate = selectedDate
                        }
                    }
                    // The view gets both ends after every change so it can redraw them; the
                    // listener then receives null for an end that is not set.
                    calendarView.notifyDays(startDate, endDate)
                    // The day's start in the device's time zone, in milliseconds.
                    listener?.onRangeSelected(
                        startDate?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
                        endDate?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
                    )
                }
            }

            private fun bindDay(holder: CalendarDayViewContainer, day: CalendarDay) {
                holder.calendarDay = day
                holder.tvDay.text = day.date.dayOfMonth.toString()

                val selectionView = holder.bgView
                // Text, background and bgView are cleared first so nothing from this container's
                // earlier bind survives; the branches below set only what they need.
                holder.tvDay.text = null
                holder.tvDay.background = null
                selectionView.invisible()

                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        holder.tvDay.text = day.day.toString()
                        // Branches are tried in order and the first match wins. A past day keeps
                        // the past color even if setSelectedRange made it an end, and start and
                        // end share one look. Days strictly between them get the range look, and
                        // today is highlighted only when it is not part of the selection.
                        when {
                            day.date.isBefore(today) -> {
                                ColorAttrResolver.setTextColorRes(holder.tvDay, ColorIds.pastDayText)
                            }
                            day.date == startDate && endDate == null -> {
                                holder.tvDay.setTextColor(selectedTextColor)
                                holder.tvDay.background = selectedBackground
                            }
                            day.date == startDate -> {
                                holder.tvDay.setTextColor(selectedTextColor)
                                holder.tvDay.background = selectedBackground
                            }
                            startDate != null && endDate != null &&
                                    day.date.compareTo(startDate!!) > 0 &&
                                    day.date.compareTo(endDate!!) < 0 -> {
                                ColorAttrResolver.setTextColorRes(holder.tvDay, ColorIds.rangeDayText)
                                holder.tvDay.setBackgroundResource(DrawableIds.rangeDayBackground)
                            }
                            day.date == endDate -> {
                                holder.tvDay.setTextColor(selectedTextColor)
                                holder.tvDay.background = selectedBackground
                            }
                            day.date == today -> {
                                holder.tvDay.setTextColor(todayTextColor)
                            }
                            else -> {
                                ColorAttrResolver.setTextColorRes(holder.tvDay, ColorIds.dayText)
                            }
                        }
                    }
                    // Days of neighbouring months shown in this grid get only a range background,
                    // and only when the range crosses a month boundary; their text stays cleared.
                    DayOwner.PREVIOUS_MONTH -> {
                        if (startDate != null && endDate != null && isStartOfRange(day.date, startDate!!, endDate!!)) {
                            holder.tvDay.setBackgroundResource(DrawableIds.rangeDayBackground)
                        }
                    }
                    DayOwner.NEXT_MONTH -> {
                        if (startDate != null && endDate != null && isEndOfRange(day.date, startDate!!, endDate!!)) {
                            holder.tvDay.setBackgroundResource(DrawableIds.rangeDayBackground)
                        }
                    }
                }
            }
        })
    }

    /**
     * Labels each legend child with the entry of s at the same index, so s needs at least as many
     * entries as legendLayout has children, and each child must be a TextView or the cast throws.
     */
    fun setupMonthHeaderBinder(s: Array<DayOfWeek>) {
        calendarView.setMonthHeaderBinder(object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View): MonthViewContainer = MonthViewContainer(view)

            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // Full month name in locale, lowercased and then given an upper-case first letter,
                // followed by the year.
                val monthTitle = month.yearMonth.month.getDisplayName(TextStyle.FULL, locale).lowercase(Locale.ROOT).capitalize()
                container.textView.text = "$monthTitle ${month.year}"

                for (i in 0 until container.legendLayout.childCount) {
                    (container.legendLayout.getChildAt(i) as TextView).apply {
                        text = s[i].getDisplayName(TextStyle.SHORT, locale)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        ColorAttrResolver.setTextColorRes(this, ColorIds.weekDayText)
                    }
                }
            }
        })
    }

    /**
     * True only for a range spanning two or more months, when the day is in the start's month, in
     * the month before the end's month, or strictly between the ends. With start January 20 and
     * end March 5, a February 27 shown at the head of March's grid passes because February plus
     * one month is March.
     */
    private fun isStartOfRange(day: LocalDate, startDate: LocalDate, selectedDate: LocalDate): Boolean {
        return getYearMonth(startDate) != getYearMonth(selectedDate) &&
                (getYearMonth(day) == getYearMonth(startDate) ||
                        getYearMonth(day).plusMonths(1L) == getYearMonth(selectedDate) ||
                        day.compareTo(startDate) > 0 && day.compareTo(selectedDate) < 0)
    }

    /**
     * Mirror of isStartOfRange for trailing days of the next month: the day must be in the end's
     * month, in the month after the start's month, or strictly between the ends. With start
     * January 20 and end March 5, a February 1 shown at the foot of January's grid passes because
     * February minus one month is January.
     */
    private fun isEndOfRange(day: LocalDate, startDate: LocalDate, selectedDate: LocalDate): Boolean {
        return getYearMonth(startDate) != getYearMonth(selectedDate) &&
                (getYearMonth(day) == getYearMonth(selectedDate) ||
                        getYearMonth(day).minusMonths(1L) == getYearMonth(startDate) ||
                        day.compareTo(startDate) > 0 && day.compareTo(selectedDate) < 0)
    }

    /**
     * A null or 0 argument leaves that end unchanged; others are milliseconds truncated to seconds
     * (86_400_123 becomes 86_400) and read as days in the device's time zone.
     */
    fun setSelectedRange(fromDate: Long?, toDate: Long?, rangeOnly: Boolean) {
        // Stored for later clicks; the dates below are checked neither against today nor against
        // each other.
        this.rangeOnly = rangeOnly
        fromDate?.let {
            if (fromDate != 0L) startDate = Instant.ofEpochSecond(fromDate / 1000).atZone(ZoneId.systemDefault()).toLocalDate()
        }
        toDate?.let {
            if (toDate != 0L) endDate = Instant.ofEpochSecond(toDate / 1000).atZone(ZoneId.systemDefault()).toLocalDate()
        }

        // Only the view is updated here; listener is not called for a selection set this way.
        calendarView.notifyDays(startDate, endDate)
    }

    companion object
}
