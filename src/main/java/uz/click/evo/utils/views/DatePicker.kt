/*
 * Shows a horizontally scrolling, endless wheel of years, month names or day numbers and reports
 * the snapped value to a listener. A RecyclerView whose adapter claims Int.MAX_VALUE rows repeats
 * the item list by modulo, a LinearSnapHelper settles one row in the centre, and the scroll
 * listener turns that row's text into currentValue and the matching year, month or day field.
 * onSizeChanged sizes the text, measures item width, attaches the adapter, scrolls to the stored
 * value and builds every decorative path and paint, which draw() then paints over the list with
 * the selected value. setCalendarType is picked up by the next onSizeChanged or updateDate,
 * setColorBackground only by the next onSizeChanged.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.attachSnapHelperWithListener

import java.util.Calendar
import java.util.GregorianCalendar

class DatePicker(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    enum class CalendarType {
        DAY, MONTH, YEAR
    }

    /**
     * Value shown in the centre: a zero-based index into monthItems for MONTH, otherwise the year
     * or day number itself.
     */
    var currentValue: Int = 0

    private var recyclerView = RecyclerView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    private val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    private val adapter = WheelAdapter()
    private val snapHelper = LinearSnapHelper()

    /**
     * Width in pixels of the widest item label, plus addedItemWidth for days and years; -1 until
     * measureItemWidth runs, and every item view the adapter creates takes this width.
     */
    private var itemWidth = -1
    var addedItemWidth: Float = 0f

    private var calendarType = CalendarType.MONTH

    var year = defaultYear
    /**
     * month is zero-based like Calendar.MONTH, which is why daysInMonth treats 1 as February.
     */
    var month = currentMonth
    var day = currentDay

    /**
     * Years from 100 to 2 years before the current one, 99 entries.
     */
    private val yearItems = (minYear..maxYear).toList()
    private val monthItems = context.resources.getStringArray(R.array.months).toList()
    /**
     * Index of the current value inside the item list, set by updateScrollPosition.
     */
    var lastValueOffset: Int = 0

    private var scrollOffset = 0
    private var scrollPosition = 0
    private var transparentColor = 0
    private var colorBackground = 0
    private var textColor = ContextCompat.getColor(context, R.color.date_picker_text)

    private fun scaleByHeight(
        percentage: Float,
        height: Int
    ) = percentage * height

    private fun scaleByWidth(
        percentage: Float,
        width: Int
    ) = percentage * width

    /**
     * Reads label bounds with textPaint, so textSize must already be set, as onSizeChanged does;
     * for DAY and YEAR the widest label gets 7.4% of the view width added, month names keep their
     * measured width.
     */
    private fun measureItemWidth() {
        itemWidth = -1
        getItems().forEach { item ->
            val string = item.toString()
            Rect().apply {
                textPaint.getTextBounds(string, 0, string.length, this)
                if (itemWidth < this.width()) {
                    itemWidth = this.width()
                }
            }
        }

        if (calendarType != CalendarType.MONTH) {
            itemWidth += addedItemWidth.toInt()
        }
    }

    private fun getItems(): List<Any> = when (calendarType) {
        CalendarType.YEAR -> yearItems
        CalendarType.MONTH -> monthItems
        // The day list follows month and year, e.g. month 1 in a leap year gives 1..29.
        CalendarType.DAY -> createDayRange(daysInMonth(month, year))
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // 0 is the idle state, so the centred row is read only once scrolling has stopped and
            // the snap has settled.
            if (newState == 0) {
                val view = snapHelper.findSnapView(recyclerView.layoutManager)
                view?.let {
                    currentValue = getItemIndex((view as TextView).text.toString())
                    when (calendarType) {
                        CalendarType.YEAR -> year = currentValue
                        CalendarType.MONTH -> month = currentValue
                        CalendarType.DAY -> day = currentValue
                    }
                    onDateChangedListener?.onDateChanged(currentValue)
                    invalidate()
                }
            }
        }
    }

    private fun createDayRange(days: Int): List<Int> {
        return (1..days).toList()
    }

    private fun getItemIndex(item: String) = when (calendarType) {
        // Month labels map back to their position in monthItems; day and year labels are numbers
        // and parse to themselves.
        CalendarType.MONTH -> monthItems.indexOf(item) % monthItems.size
        else -> Integer.parseInt(item)
    }

    /**
     * Scrolls the endless list so the stored value sits under the centre and keeps currentValue in
     * step; adapter.items must be non-empty, since positions are taken modulo its size. For 12
     * months, Int.MAX_VALUE / 2 is 1073741823, rounded down to the multiple 1073741820, so month 3
     * lands on 1073741823, which binds items[3].
     */
    private fun updateScrollPosition() {
        lastValueOffset = when (calendarType) {
            CalendarType.YEAR -> year - minYear
            CalendarType.MONTH -> month
            CalendarType.DAY -> day - 1
        }
        currentValue = when (calendarType) {
            CalendarType.YEAR -> year
            CalendarType.MONTH -> month
            CalendarType.DAY -> day
        }

        // Start around the middle of the endless list, on a position that maps to the current value
        scrollPosition = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % adapter.items.size + lastValueOffset

        // A day past the month's length is reset to 1: with day 31 and a 28-day month,
        // lastValueOffset is 30, so scrollPosition drops by 2 to base + 28, which binds items[0],
        // and the listener hears 1.
        if (calendarType == CalendarType.DAY && lastValueOffset + 1 > adapter.items.size) {
            scrollPosition -= lastValueOffset - adapter.items.size
            day = 1

            currentValue = 1
            onDateChangedListener?.onDateChanged(1)
        }

        // scrollOffset places that row's left edge so the item is centred horizontally.
        layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset)

        invalidate()
    }

    /**
     * Null arguments keep the stored value; the item list is rebuilt before scrolling, so a new
     * month or year changes the day count before the stored day is checked against it.
     */
    fun updateDate(
        month: Int? = null,
        year: Int? = null,
        day: Int? = null
    ) {
        this.month = month ?: this.month
        this.year = year ?: this.year
        this.day = day ?: this.day

        adapter.items = getItems()

        updateScrollPosition()
    }

    init {
        recyclerView.layoutManager = layoutManager

        recyclerView.attachSnapHelperWithListener(snapHelper, scrollListener)
        addView(recyclerView)

        // Needed so draw() paints the decorations over the child list.
        setWillNotDraw(false)
    }

    private val dottedPaint = Paint()
    private val topPath = Path()
    private val centerLinePath = Path()
    private val centerLinePaint = Paint()
    private val selectionPaint = Paint()
    private val selectionPath = Path()
    private val bottomLinePaint = Paint()
    private val bottomLinePath = Path()
    private val textPaint = Paint()

    private val overlayPaint = Paint()
    private val overlayPath = Path()

    /**
     * Layers go over the child list in order: bottom dotted line, short centre line, selection
     * band, vertical marker, the selected value as text, and the edge-fading overlay last so it
     * covers everything before it.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.drawPath(topPath, dottedPaint)

        canvas.drawPath(centerLinePath, centerLinePaint)

        canvas.drawPath(selectionPath, selectionPaint)

        canvas.drawPath(bottomLinePath, bottomLinePaint)

        val centerX = (width).toFloat() / 2

        // Text is centred on the view's middle with its baseline at half height.
        canvas.drawText(
            if (calendarType == CalendarType.MONTH) monthItems[currentValue] else currentValue.toString(),
            centerX,
            0.5F * height,
            textPaint
        )

        canvas.drawPath(overlayPath, overlayPaint)
    }

    /**
     * Every size-dependent value is rebuilt here, in order: text size before item measurement,
     * item width before attaching the adapter so new item views get it, and the adapter's items
     * before updateScrollPosition divides by their count.
     */
    override fun onSizeChanged(
        newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int
    ) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)

        val one = 1F
        textPaint.run {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER

            color = textColor

            // Text height is 40% of the view height.
            textSize = scaleByHeight(0.4F, newHeight)
            typeface = ResourcesCompat.getFont(context, R.font.date_picker_font)
        }


        addedItemWidth = scaleByWidth(0.074F, newWidth)
        measureItemWidth()

        adapter.items = getItems()
        recyclerView.adapter = adapter

        // Left offset that centres one item, e.g. width 300 and itemWidth 60 give 120.
        scrollOffset = newWidth / 2 - itemWidth / 2
        updateScrollPosition()

        // Dotted line along the bottom edge
        val dotRadius = scaleByWidth(0.002F, newWidth)
        val dottedWidth = dotRadius
        val dottedSpace = scaleByWidth(0.014F, newWidth)

        val dotPath = Path().apply {
            addCircle(0F, 0F, dotRadius, Path.Direction.CW)
            close()
        }

        dottedPaint.run {
            color = textColor
            isAntiAlias = true
            style = Paint.Style.STROKE
            pathEffect = PathDashPathEffect(
                dotPath, dottedSpace, 0F, PathDashPathEffect.Style.ROTATE
            )
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dotRadius
            // Inside run, color is the paint colour just set, so the line fades from transparent
            // at both ends to full colour between 25% and 75% of the width.
            shader = LinearGradient(
                0F, 0F, width.toFloat(), 0F, intArrayOf(
                    transparentColor, color, color, transparentColor
                ), floatArrayOf(0F, 0.25F, 0.75F, one), Shader.TileMode.CLAMP
            )
        }

        topPath.run {
            reset()
            moveTo(0F, height - dottedWidth)
            lineTo((width).toFloat(), height - dottedWidth)
            close()
        }

        // Bottom Center
        val endX = (width).toFloat() / 2
        // startX is width/3 and endYArc is 2*width/3, so this line spans the middle third of the
        // bottom edge.
        val startX = endX - (width).toFloat() / 6
        val endYArc = (width).toFloat() / 2 + (width).toFloat() / 6

        centerLinePath.run {
            reset()
            moveTo(startX, height.toFloat())
            lineTo(endYArc, height.toFloat())
            close()
        }

        centerLinePaint.run {
            isAntiAlias = true
            color = textColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = dottedWidth * 4
            shader = LinearGradient(
                startX, 0F, endYArc, 0F, intArrayOf(
                    transparentColor, color, color, transparentColor
                ), floatArrayOf(0F, 0.4F, 0.6F, one), Shader.TileMode.CLAMP
            )
        }

        // Selection
        val selectionStartX = (width / 2F - itemWidth / 2F - itemWidth * 0.4F).toFloat()
        val selectionEndX = (width / 2F + itemWidth / 2F + itemWidth * 0.4F).toFloat()
        val arcWidth = dottedWidth * 2

        selectionPath.run {
            reset()
            addRect(
                selectionStartX,
                0F,
                selectionEndX,
                newHeight.toFloat() - arcWidth,
                Path.Direction.CW
            )
            close()
        }

        selectionPaint.run {
            isAntiAlias = true
            color = colorBackground
            style = Paint.Style.FILL
            shader = LinearGradient(
                selectionStartX, 0F, selectionEndX, 0F, intArrayOf(
                    transparentColor, color, color, transparentColor
                ), floatArrayOf(0F, 0.2F, 0.8F, one), Shader.TileMode.CLAMP
            )
        }

        // Bottom Line
        val centerX = newWidth.toFloat() / 2
        val centerY = newHeight.toFloat()

        bottomLinePath.run {
            reset()
            moveTo(centerX, centerY)
            // Vertical marker in the middle, from the bottom edge up to 65% of the height.
            lineTo(centerX, 0.65F * height)
            close()
        }

        bottomLinePaint.run {
            color = textColor
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = arcWidth
        }

        overlayPath.run {
            reset()
            addRect(0F, 0F, width.toFloat(), height.toFloat(), Path.Direction.CW)
            close()
        }

        overlayPaint.run {
            isAntiAlias = true
            color = colorBackground
            style = Paint.Style.FILL
            // Diagonal gradient, opaque background at both corners and clear between 20% and 80%,
            // fades the wheel's ends into the background.
            shader = LinearGradient(
                0F,
                0F,
                width.toFloat(),
                height.toFloat(),
                intArrayOf(color, transparentColor, transparentColor, color),
                floatArrayOf(0F, 0.2F, 0.8F, 1F),
                Shader.TileMode.CLAMP
            )
        }
    }



    companion object {
        /**
         * Read once when the class loads, so the year bounds and defaults stay fixed for the life
         * of the process.
         */
        private val calendar = Calendar.getInstance()
        private val currentYear = calendar[Calendar.YEAR]
        private val currentMonth = calendar[Calendar.MONTH]
        private val currentDay = calendar[Calendar.DAY_OF_MONTH]

        private val minYear = currentYear - 100
        private val maxYear = currentYear - 2
        private val defaultYear = currentYear - 35

        /**
         * month is zero-based: 1 is February, and 3, 5, 8 and 10 are April, June, September and
         * November.
         */
        fun daysInMonth(month: Int, year: Int): Int {
            return when (month) {
                1 -> if ((calendar as GregorianCalendar).isLeapYear(year)) 29 else 28
                3, 5, 8, 10 -> 30
                else -> 31
            }
        }
    }

    /**
     * Reports Int.MAX_VALUE rows and binds row n to items[n % size], so the list repeats and can
     * scroll either way from the middle.
     */
    inner class WheelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Any> = emptyList()
            set(value) {
                field = value
                // Every change rebinds all rows, since any position may now map to a different
                // item.
                notifyDataSetChanged()
            }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view as TextView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(
                TextView(parent.context).apply {
                    typeface = ResourcesCompat.getFont(this@DatePicker.context, R.font.date_picker_font)
                    setTextColor(ContextCompat.getColor(this@DatePicker.context, R.color.date_picker_item_text))
                    layoutParams = ViewGroup.LayoutParams(
                        itemWidth, ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    gravity = Gravity.CENTER
                }
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                holder.textView.text = items[position % items.size].toString()
            }
        }

        override fun getItemCount(): Int {
            return Int.MAX_VALUE
        }
    }

    /**
     * Only stores the type; items follow at the next updateDate or onSizeChanged, item width only
     * at onSizeChanged.
     */
    fun setCalendarType(calendarType: CalendarType) {
        this.calendarType = calendarType
    }

    /**
     * Also keeps the same colour with zero alpha as the transparent end of every gradient; both
     * are read only in onSizeChanged.
     */
    fun setColorBackground(color: Int) {
        colorBackground = color
        transparentColor = ColorUtils.setAlphaComponent(color, 0)
    }

    private var onDateChangedListener: OnDateChangedListener? = null

    fun setOnDateChangedListener(onDateChangedListener: OnDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener
    }

    interface OnDateChangedListener {
        /**
         * Receives currentValue for whichever type is shown, so for MONTH it is the zero-based
         * month index.
         */
        fun onDateChanged(day: Int)
    }

}
