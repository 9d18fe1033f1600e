/*
 * RecyclerView adapter that shows one month per item, reading the month list from monthProvider on
 * every access and building each month view in code: an optional header, six rows of seven day
 * cells, an optional footer, and optionally an outer container class created by name. Position
 * lookups scan the month list in order. After attach, updateMonthHeight finds the first visible
 * month, reports it to the scroll listener when it changes and, in paged mode with a wrap_content
 * calendar, animates the calendar height to fit that month. The firstLayout flag is shared by the
 * data observer and updateMonthHeight, and makes the next height change instant.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.utils.calendarview.CalendarView
import uz.click.evo.utils.calendarview.ui.CalendarLayoutManager

internal class CalendarAdapter(
    private val calendarView: CalendarView,
    var settings: ViewConfig,
    var monthProvider: MonthConfig
) : RecyclerView.Adapter<MonthViewHolder>() {

    /**
     * Starts as a generated id. An inflated header without an id gets this value, while a header
     * that has its own id replaces it, so the header id follows the last holder created.
     */
    private var headerId = generateViewId()
    private var footerId = generateViewId()
    /**
     * Last month passed to the scroll listener, so the listener fires only when the first visible
     * month changes.
     */
    private var currentMonth: CalendarMonth? = null
    /**
     * Null until the first paged height update reads the calendar's layout params.
     */
    private var wrapHeight: Boolean? = null
    /**
     * True at start and after every full data change, so the next height animation runs with zero
     * duration.
     */
    private var firstLayout = true

    init {
        // Item ids come from the month's hashCode in getItemId.
        setHasStableIds(true)
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                firstLayout = true
            }
        })
    }

    val months: List<CalendarMonth>
        get() = monthProvider.months()

    val calendarLayoutManager: CalendarLayoutManager
        get() = calendarView.layoutManager as CalendarLayoutManager

    val headerIdValue: Int
        get() = headerId

    val footerIdValue: Int
        get() = footerId

    private val isAdapterAttached: Boolean
        get() = calendarView.adapter === this

    fun notifyAllChanged() {
        // No payload is sent, so every holder does a full bindMonth through bindMonthPayloads.
        notifyItemRangeChanged(0, itemCount)
    }

    fun notifyDayChanged(day: CalendarDay) {
        val position = getPositionOfDay(day)
        if (position != -1) {
            // The day is passed as a payload, so bindMonthPayloads reloads only that day instead
            // of rebinding the whole month.
            notifyItemChanged(position, day)
        }
    }

    fun notifyMonthChanged(month: MonthModel) {
        notifyItemChanged(getPositionOfMonth(month))
    }

    override fun getItemCount() = months.size

    override fun getItemId(position: Int): Long = getMonthAt(position).hashCode().toLong()

    fun createDayRow(config: DayRowConfig): List<DateViewBinder> {
        // Seven binders form one week row, and all of them share the same config.
        return (1..7).map {
            DateViewBinder(config)
        }
    }

    fun findFirstVisibleMonth(): Int = findVisibleMonthPosition(first = true)

    private fun findVisibleMonthPosition(first: Boolean): Int {
        // Starts from the position the layout manager returns, M when first is true and P
        // otherwise, then checks how much of that view is on screen.
        val initialPosition =
            if (first) calendarLayoutManager.M() else calendarLayoutManager.P()

        if (initialPosition != -1) {
            val rect = Rect()
            val visibleView = calendarLayoutManager.findViewByPosition(initialPosition)

            // A position with no attached view yields -1.
            if (visibleView == null) {
                return -1
            } else {
                visibleView.getGlobalVisibleRect(rect)

                val size: Int = if (calendarView.isVertical) {
                    rect.bottom - rect.top
                } else {
                    rect.right - rect.left
                }

                // A sliver of 7 px or less along the scroll axis moves one step inward. For
                // example, a first candidate at 3 showing 5 px gives 4 if index 4 exists, and
                // otherwise stays 3.
                if (size <= 7) {
                    val nextPosition = if (first) {
                        initialPosition + 1
                    } else {
                        initialPosition - 1
                    }

                    if (nextPosition in months.indices) {
                        return nextPosition
                    }
                }
                return initialPosition
            }
        }
        // A -1 from the layout manager is returned unchanged.
        return initialPosition
    }

    fun getPositionOfDay(day: CalendarDay): Int {
        if (monthProvider.hasSplitMonths()) {
            val monthPosition = getPositionOfMonth(day.month)
            if (monthPosition == -1) {
                return -1
            }

            // A month may span several entries; search only the entries of this month.
            val month = months[monthPosition]
            // Slices the entries from the month's first entry, sized by sameMonthCount. For
            // example, a start of 4 with a count of 2 searches 4..5, and a match in the second
            // entry gives 4 + 1 = 5.
            val monthDayPosition = months.slice(monthPosition until monthPosition + month.sameMonthCount)
                .indexOfFirst { monthEntry -> monthEntry.weekDays.any { rowList -> rowList.any { it == day } } }

            if (monthDayPosition == -1) {
                return -1
            }

            return monthPosition + monthDayPosition
        }

        // Without split months, the result is the first index whose rows contain an equal day, or
        // -1 if there is none.
        months.forEachIndexed { index, month ->
            month.weekDays.forEach { rowList ->
                rowList.forEach { calendarDayInRow ->
                    if (calendarDayInRow == day) {
                        return index
                    }
                }
            }
        }
        return -1
    }

    fun getPositionOfMonth(monthModel: MonthModel): Int {
        // Returns the first entry whose month is equal, which is the month's first entry when
        // months are split.
        months.forEachIndexed { index, month ->
            if (month.month == monthModel) {
                return index
            }
        }
        return -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Posted so the check runs after layout, when visible positions can be read.
        calendarView.post { updateMonthHeight() }
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val month = getMonthAt(position)
        holder.bindMonth(month)
    }

    fun getMonthAt(i: Int): CalendarMonth = months[i]

    fun updateMonthHeight() {
        if (!isAdapterAttached) return

        // During item animations the update is retried from the item animator's finished listener.
        if (calendarView.isAnimating) {
            calendarView.itemAnimator?.isRunning { updateMonthHeight() }
            return
        }

        val oneScreenBeyondFirst = findFirstVisibleMonth()
        if (oneScreenBeyondFirst == -1) return

        // The rest runs only when the first visible month has changed.
        val fMonth = months[oneScreenBeyondFirst]
        if (fMonth != currentMonth) {
            currentMonth = fMonth
            calendarView.monthScrollListener?.invoke(fMonth)

            if (calendarView.scrollMode == ScrollMode.PAGED) {
                // Whether the calendar wraps its height is read once and cached.
                val wrapHeight = this.wrapHeight ?: (calendarView.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT).also { this.wrapHeight = it }
                if (wrapHeight) {
                    calendarView.apply {
                        // If the holder is not laid out, no resize happens, yet currentMonth is
                        // already updated, so this month is not retried.
                        val holder = findViewHolderForAdapterPosition(oneScreenBeyondFirst) as? MonthViewHolder
                        if (holder != null) {
                            val rowsHeight = fMonth.weekDays.size * daySize.height
                            val headerHeight = holder.headerView?.height ?: 0
                            val footerHeight = holder.footerView?.height ?: 0
                            // Example: 5 week rows of height 48, a 40 px header and no footer give
                            // 40 + 240 + 0 = 280.
                            val targetHeight = headerHeight + rowsHeight + footerHeight

                            if (calendarView.height != targetHeight) {
                                ValueAnimator.ofInt(calendarView.height, targetHeight).apply {
                                    duration = if (firstLayout) 0 else wrappedPageHeightAnimationDuration.toLong()
                                    // Each frame writes the animated height into the calendar's
                                    // layout params and relayouts the month view.
                                    addUpdateListener {
                                        (calendarView.layoutParams.apply {
                                            height = it.animatedValue as Int
                                        }).also { layoutParams = it }
                                        holder.itemView.requestLayout()
                                    }
                                    start()
                                }
                            }

                            // Cleared after the first sized pass, so later month changes animate.
                            if (firstLayout) {
                                firstLayout = false
                                holder.itemView.requestLayout()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindMonthPayloads(holder: MonthViewHolder, position: Int, payloads: MutableList<Any>) {

        // Empty payloads call the base method, which forwards to the two-argument onBindViewHolder
        // and so to bindMonth. Otherwise each payload is cast to CalendarDay, as notifyDayChanged
        // sends.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                holder.reloadDay(it as CalendarDay)
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): MonthViewHolder {
        val context = group.context
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        // This shadows the parameter and later becomes the outer container if one is configured.
        var group: ViewGroup = layout

        if (settings.headerRes() != 0) {
            val inflate = group.inflate(settings.headerRes())
            // The header keeps its own id if it has one; otherwise it receives headerId.
            if (inflate.id == View.NO_ID) {
                inflate.id = headerId
            } else {
                headerId = inflate.id
            }
            group.addView(inflate)
        }

        // dayBinder must be set before the first holder is created, or this throws.
        val dayConfig = DayRowConfig(calendarView.daySize, settings.dayViewRes(), calendarView.dayBinder!!)
        // Six rows are always built whatever the month's week count.
        val rows = (1..6).map { OptionRowGroup(createDayRow(dayConfig)) }
        rows.forEach {
            group.addView(
                it.createView(
                    layout
                )
            )
        }

        if (settings.footerRes() != 0) {
            val inflate = group.inflate(settings.footerRes())
            if (inflate.id == View.NO_ID) {
                inflate.id = footerId
            } else {
                footerId = inflate.id
            }
            group.addView(inflate)
        }

        group = settings.monthViewClass()?.let { className ->
            ((Class.forName(className).getDeclaredConstructor(Context::class.java).newInstance(context) as ViewGroup).apply {
                applyMonthLayout(this)
            }.also {
                it.addView(group)
            })
        } ?: run {
            // With no container class, padding and margins go on the LinearLayout itself.
            group.apply { applyMonthLayout(this) }
        }

        return MonthViewHolder(
            this,
            group,
            rows,
            calendarView.monthHeaderBinder,
            calendarView.monthFooterBinder
        )
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int, payloads: MutableList<Any>) {
        bindMonthPayloads(holder, position, payloads)
    }

    private fun ViewGroup.applyMonthLayout(view: ViewGroup) {
        view.applyPadding(
            calendarView.monthPaddingStart,
            calendarView.monthPaddingTop,
            calendarView.monthPaddingEnd,
            calendarView.monthPaddingBottom
        )

        // Replaces any existing layout params with wrap_content in both directions plus the
        // calendar's month margins.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = calendarView.monthMarginBottom
            topMargin = calendarView.monthMarginTop
            marginStart = calendarView.monthMarginStart
            marginEnd = calendarView.monthMarginEnd
        }
    }
}
