/*
 * Builds every month up front when setup is called and binds them through one adapter. Each
 * recycled month holder has a fixed grid of six rows of seven cells, and rows a month does not
 * need are hidden. The day binder must be set before the list first lays out, because holders are
 * made with it. Setting a binder or calling notifyDays rebinds every shown month.
 */
package uz.click.evo.utils.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import uz.click.evo.R
import uz.click.evo.utils.calendarview.model.CalendarDay
import uz.click.evo.utils.calendarview.model.CalendarMonth
import uz.click.evo.utils.calendarview.model.DayOwner
import uz.click.evo.utils.calendarview.ui.DayBinder
import uz.click.evo.utils.calendarview.ui.MonthHeaderFooterBinder
import uz.click.evo.utils.calendarview.ui.ViewContainer

/**
 * The project's copy of the calendar view library (kizitonwose CalendarView 1.x, published on
 * JitPack only), with the members the project calls: a vertical list of months, each a header and
 * rows of seven day cells (filler days of the neighbour months included) bound by the day binder.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Read only when a month holder is created, so a change affects new holders only; holders
     * already made keep their inflated views.
     */
    var dayViewResource: Int = R.layout.calendar_day_layout
    var monthHeaderResource: Int = R.layout.calendar_month_header_layout

    /**
     * Stored without their container type and cast back when binding, so each binder's bind must
     * accept the container its own create returned.
     */
    private var dayBinder: DayBinder<*>? = null
    private var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
    private var months: List<CalendarMonth> = emptyList()

    /**
     * Holders that already exist keep the containers the earlier binder created; only their
     * binding is redone.
     */
    fun setDayBinder(binder: DayBinder<*>) {
        dayBinder = binder
        adapter?.notifyDataSetChanged()
    }

    /**
     * A holder created while no header binder was set has no header view, and it stays without one
     * after this call.
     */
    fun setMonthHeaderBinder(binder: MonthHeaderFooterBinder<*>) {
        monthHeaderBinder = binder
        adapter?.notifyDataSetChanged()
    }

    /**
     * Both ends are inclusive; an end before the start gives no months and an empty list. Each
     * call replaces the layout manager and the adapter.
     */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = mutableListOf<CalendarMonth>()
        var yearMonth = startMonth
        while (yearMonth <= endMonth) {
            list.add(buildMonth(yearMonth, firstDayOfWeek))
            yearMonth = yearMonth.plusMonths(1)
        }
        months = list
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = MonthAdapter()
    }

    fun scrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        // A month outside the set-up range, or a call before setup, does nothing; this return also
        // keeps the cast below from running before setup.
        if (position == -1) return
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /** Rebinds the shown days after the selection (start and end dates) has changed. */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDays(startDate: LocalDate?, endDate: LocalDate?) {
        // The dates are not read here; every shown month is rebound, and the day binder decides
        // how each cell looks.
        adapter?.notifyDataSetChanged()
    }

    /** Rows from the week holding the 1st to the week holding the last day of the month. */
    private fun buildMonth(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val firstDay = yearMonth.atDay(1)
        val lastDay = yearMonth.atEndOfMonth()
        // Steps back to the week's first day: for a Wednesday 1st (value 3) with weeks starting
        // Monday (1), (3 - 1 + 7) % 7 = 2 days earlier; the + 7 keeps the value non-negative.
        var date = firstDay.minusDays(((firstDay.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val weeks = mutableListOf<List<CalendarDay>>()
        // Adds whole weeks until the last day is covered: February 2015 starts on a Sunday, so
        // with Sunday-first weeks it takes exactly 4 rows, and a long month can take 6.
        while (!date.isAfter(lastDay)) {
            weeks.add((0 until 7).map {
                val day = date.plusDays(it.toLong())
                val owner = when {
                    day.isBefore(firstDay) -> DayOwner.PREVIOUS_MONTH
                    day.isAfter(lastDay) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(day, owner)
            })
            date = date.plusDays(7)
        }
        return CalendarMonth(yearMonth, weeks)
    }

    private class MonthViewHolder(
        view: View,
        val header: ViewContainer?,
        val rows: List<LinearLayout>,
        val days: List<List<ViewContainer>>,
    ) : ViewHolder(view)

    @Suppress("UNCHECKED_CAST")
    private inner class MonthAdapter : Adapter<MonthViewHolder>() {

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val layout = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val header = monthHeaderBinder?.let { binder ->
                val view = inflater.inflate(monthHeaderResource, layout, false)
                layout.addView(view)
                binder.create(view)
            }
            // Throws if no day binder has been set when the first holder is made.
            val binder = dayBinder!!
            val rows = mutableListOf<LinearLayout>()
            // Six rows of seven cells, the most weeks a month can touch.
            val days = (1..6).map {
                val row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
                layout.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                rows.add(row)
                (1..7).map {
                    val view = inflater.inflate(dayViewResource, row, false)
                    // Zero width with weight 1 splits the row evenly among the seven cells; the
                    // height comes from the inflated layout.
                    row.addView(view, LinearLayout.LayoutParams(0, view.layoutParams.height, 1f))
                    binder.create(view)
                }
            }
            return MonthViewHolder(layout, header, rows, days)
        }

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = months[position]
            holder.header?.let { (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>).bind(it, month) }
            val binder = dayBinder as DayBinder<ViewContainer>
            holder.rows.forEachIndexed { index, row ->
                val week = month.weekDays.getOrNull(index)
                // Rows beyond the month's weeks are hidden and not rebound, so a four-row month
                // leaves no gap in rows five and six.
                row.visibility = if (week == null) View.GONE else View.VISIBLE
                week?.forEachIndexed { dayIndex, day -> binder.bind(holder.days[index][dayIndex], day) }
            }
        }
    }
}
