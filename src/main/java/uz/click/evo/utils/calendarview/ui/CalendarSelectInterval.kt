/*
 * Drives a CalendarView so the user can pick one day or a date range from today onward, and
 * reports the choice as UTC epoch milliseconds. The init block sets the month span and installs
 * the day and month binders. Taps on a day cell go to the click handler built in initDayBinder.
 * That handler updates startDate and endDate, has the view redraw the affected days, and then
 * calls the listener. The bind method reads the same two fields to pick each cell's colour and
 * background, and uses isInDateBetween and isOutDateBetween for days of the neighbouring months.
 */
package uz.click.evo.utils.calendarview.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.app.basemodule.extensions.invisible
import com.app.basemodule.utils.lang.Lingver
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.TextStyle
import uz.click.evo.R
import uz.click.evo.utils.calendarview.CalendarView
import uz.click.evo.utils.calendarview.model.CalendarDay
import uz.click.evo.utils.calendarview.model.CalendarMonth
import uz.click.evo.utils.calendarview.model.DayOwner
import uz.click.evo.utils.calendarview.utils.daysOfWeekFromLocale
import uz.click.evo.utils.calendarview.utils.getDrawableCompat
import uz.click.evo.utils.calendarview.utils.getYearMonth
import uz.click.evo.utils.calendarview.utils.setTextColorRes
import java.util.Locale

class CalendarSelectInterval(val calendarView: CalendarView, val context: Context) {

    /**
     * Taken once at construction, so days before it stay greyed and unclickable even if the
     * instance outlives midnight.
     */
    private val today: LocalDate = LocalDate.now()
    /**
     * The calendar runs from the current month to this many months later, both included, so 13
     * months are shown.
     */
    private var months: Long = 12

    var listener: Listener? = null
    /**
     * Shared by the click handler and bind; null means that end of the selection is not chosen
     * yet.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    private var isSingleDate: Boolean = false

    /**
     * A single drawable instance, created on first use and set as the background of every endpoint
     * cell.
     */
    private val selectedBackground: GradientDrawable by lazy {
        getDrawableCompat(context, R.drawable.range_calendar_selected_bg) as GradientDrawable
    }

    init {
        // The first entry of the locale's week order becomes the first column, and the same array
        // labels the legend.
        val firstDayOfWeek = daysOfWeekFromLocale()
        val startMonth = YearMonth.now()
        val endMonth = startMonth.plusMonths(this.months)
        calendarView.setup(startMonth, endMonth, firstDayOfWeek.first())
        calendarView.scrollToMonth(startMonth)
        initDayBinder()
        initMonthBinder(firstDayOfWeek)
    }

    /**
     * Null or 0 leaves the stored date unchanged rather than clearing it, so the call can only set
     * dates or keep the ones already held.
     */
    fun setDateDefault(startDate: Long? = null, endDate: Long? = null, isSingleDate: Boolean = false) {
        this.isSingleDate = isSingleDate
        if (startDate != null && startDate != 0L) {
            // Milliseconds are cut to whole seconds and read in UTC, matching the values the
            // listener reports, keeping only the calendar date.
            this.startDate = LocalDateTime.ofEpochSecond(startDate / 1000, 0, ZoneOffset.UTC).toLocalDate()
        }
        if (endDate != null && endDate != 0L) {
            this.endDate = LocalDateTime.ofEpochSecond(endDate / 1000, 0, ZoneOffset.UTC).toLocalDate()
        }
        // Redraws the days around both stored dates so their selection styling shows.
        calendarView.notifyDays(this.startDate, this.endDate)
    }

    private fun initMonthBinder(daysOfWeek: Array<DayOfWeek>) {
        calendarView.setMonthHeaderBinder(
            object : MonthHeaderFooterBinder<MonthViewContainer> {
                override fun create(view: View) = MonthViewContainer(view)
                override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                    // Uses the full month name in the app's chosen locale, lowercased and then
                    // capitalized, followed by a space and the year.
                    val title = month.yearMonth.month.getDisplayName(
                        TextStyle.FULL,
                        Lingver.getInstance().getLocale()
                    ).lowercase(Locale.getDefault()).capitalize() + " " + month.year
                    container.textView.text = title
                    val legendLayout = container.legendLayout
                    // Each legend child must be a TextView and its index must exist in daysOfWeek,
                    // or the cast or the lookup fails.
                    for (i in 0..<legendLayout.childCount) {
                        (legendLayout.getChildAt(i) as TextView).run {
                            text = daysOfWeek[i].getDisplayName(
                                TextStyle.SHORT,
                                Lingver.getInstance().getLocale()
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                            setTextColorRes(R.color.black_3f3e_100)
                        }
                    }
                }
            }
        )
    }

    private fun initDayBinder() {
        calendarView.setDayBinder(object :
            DayBinder<CalendarDayViewContainer> {
            override fun create(view: View) = CalendarDayViewContainer(view) { day ->
                if (startDate == day.date && isSingleDate) return@CalendarDayViewContainer

                // Only days of the month being shown that are today or later react; taps on
                // earlier days or on neighbour-month fillers do nothing.
                if (day.owner == DayOwner.THIS_MONTH && (day.date == today || day.date.isAfter(
                        today
                    ))
                ) {
                    val date = day.date
                    if (isSingleDate) {
                        startDate = date
                        endDate = null
                    } else {

                        // Example: if start is day 10 with no end, tapping day 15 sets the end to
                        // 15, and tapping day 10 again gives a one-day range. With both set,
                        // tapping day 12 makes 12 the new start and clears the end.
                        if (startDate != null) {
                            if (date >= startDate!! && endDate == null) {
                                endDate = date
                            } else {
                                startDate = date
                                endDate = null
                            }
                        } else {
                            startDate = date
                        }
                    }

                    calendarView.notifyDays(startDate, endDate)
                    // Each date becomes the start of its day in UTC, in seconds times 1000.
                    // setDateDefault reads such values back to the same date.
                    listener?.onDateSelectedChange(
                        startDate?.atStartOfDay()?.toEpochSecond(ZoneOffset.UTC)
                            ?.times(1000), endDate?.atStartOfDay()?.toEpochSecond(ZoneOffset.UTC)
                            ?.times(1000)
                    )
                }
            }

            override fun bind(container: CalendarDayViewContainer, day: CalendarDay) {
                container.calendarDay = day
                container.tvDay.text = day.date.dayOfMonth.toString()
                val bgView = container.bgView
                container.tvDay.text = null
                container.tvDay.background = null
                // Local copies of the mutable fields allow null-smart-casts and keep the values
                // fixed for this bind.
                val startDate = startDate
                val endDate = endDate
                bgView.invisible()
                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        container.tvDay.text = day.day.toString()

                        // Past days are checked first, so they stay grey even if a stored date
                        // falls on them. A start with no end and a start inside a range both get
                        // the filled background.
                        if (day.date.isBefore(today)) {
                            container.tvDay.setTextColorRes(R.color.grey_a9_100)
                        } else if (startDate == day.date && endDate == null) {
                            container.tvDay.setTextColorRes(R.color.black_3f3e_100)
                            container.tvDay.background = selectedBackground
                        } else if (day.date == startDate) {
                            container.tvDay.setTextColorRes(R.color.black_3f3e_100)
                            container.tvDay.background = selectedBackground
                        } else if (startDate != null && endDate != null && day.date > startDate && day.date < endDate) {
                            container.tvDay.setTextColorRes(R.color.black_3f3e_100)
                            container.tvDay.setBackgroundResource(R.drawable.range_calendar_selected_bg_interval)
                        } else if (day.date == endDate) {
                            container.tvDay.setTextColorRes(R.color.black_3f3e_100)
                            container.tvDay.background = selectedBackground
                        } else if (day.date == today) {
                            container.tvDay.setTextColorRes(R.color.colorBlue)
                        } else {
                            container.tvDay.setTextColorRes(R.color.black_3f3e_100)
                        }
                    }
                    // Leading filler days of a previous month show no number; they only get the
                    // interval background when the range covers them.
                    DayOwner.PREVIOUS_MONTH -> {
                        if (startDate != null && endDate != null && isInDateBetween(
                                day.date,
                                startDate,
                                endDate
                            )
                        ) {
                            container.tvDay.setBackgroundResource(R.drawable.range_calendar_selected_bg_interval)
                        }
                    }
                    DayOwner.NEXT_MONTH -> {
                        if (startDate != null && endDate != null && isOutDateBetween(
                                day.date,
                                startDate,
                                endDate
                            )
                        ) {
                            container.tvDay.setBackgroundResource(R.drawable.range_calendar_selected_bg_interval)
                        }
                    }
                }
            }
        })
    }

    private fun isInDateBetween(
        inDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        // Decides whether a leading filler day from the previous month is drawn inside the range.
        // A range within one month never covers filler days.
        if (getYearMonth(startDate) == getYearMonth(endDate)) {
            // This is a normal range within the same month
            // We do no need to check for in-dates.
            return false
        }
        // There is a range between two months, let's do some processing.
        if (getYearMonth(inDate) == getYearMonth(startDate)) {
            // Always true because we want to show the entire
            // starting month.
            return true
        }
        // Example: for a range from day 20 of month M to day 5 of month M+2, a filler from month
        // M+1 shown in the grid of month M+2 returns true here.
        if (getYearMonth(inDate).plusMonths(1) == getYearMonth(endDate)) {
            // The date's month is next to the end date's month,
            // hence it is part of the range
            return true
        }
        // Otherwise the date is in range only if it lies strictly between the dates.
        return inDate > startDate && inDate < endDate
    }

    private fun isOutDateBetween(
        outDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        // Mirrors isInDateBetween for trailing filler days of the next month.
        if (getYearMonth(startDate) == getYearMonth(endDate)) {
            // This is a normal range within the same month
            // We do no need to check for out-dates.
            return false
        }
        // There is a range between two months, let's do some processing.
        if (getYearMonth(outDate) == getYearMonth(endDate)) {
            // Always true because we want to show the entire
            // end month.
            return true
        }
        // True when the filler's month is the one right after the start month. Example: a range
        // starting in month M lets fillers from month M+1 shown in month M's grid return true.
        if (getYearMonth(outDate).minusMonths(1) == getYearMonth(startDate)) {
            // The date's month is previous to the start date's month,
            // hence it is part of the range, we return true.
            return true
        }
        // Otherwise the date is in range only if it lies strictly between the dates.
        return outDate > startDate && outDate < endDate
    }

    /**
     * Both values are epoch milliseconds at UTC midnight, or null when that end is not chosen. In
     * single mode the end is always null.
     */
    interface Listener {
        fun onDateSelectedChange(startDate: Long?, endDate: Long?)
    }

}
