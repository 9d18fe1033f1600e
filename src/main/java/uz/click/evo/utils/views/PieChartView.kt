/*
 * Draws a list of values as concentric arc views spanning 270°, with a CardPreviewView whose
 * bounds lie mostly left of and below the center. It animates the slices in one by one and reports
 * taps on them. setData sorts the values largest first and turns them into sweep angles, widening
 * small ones to 30° and taking that angle back from the others. It then adds one PieSliceView per
 * value, followed by the card as the last child. playSlideAnimation, resetSlices and the touch
 * handler all depend on this child order: slices in reverse data order, then the card.
 */
package uz.click.evo.utils.views

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import kotlin.math.min
import uz.myid.android.sdk.CardPreviewView
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.PieChartCardData
import uz.myid.android.sdk.PieSliceData
import uz.myid.android.sdk.PieSliceView
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.SpringBounceInterpolator
import uz.myid.android.sdk.hideAndReturn
import com.app.basemodule.extensions.show

class PieChartView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Clamping state written by scaleAngle and read by computeSweepAngles; setData resets all
     * three before each computation, so they only describe the current data set.
     */
    var clamped:     Boolean = false
    var clampedSum:  Float   = 0f
    var clampedCount: Int    = 0
    /**
     * Seven start/end color pairs; slice i uses pair i % 7, so an eighth slice repeats the first
     * slice's colors.
     */
    private val colors = arrayOf(
        intArrayOf(ContextColors.getColor(context, ResourceIds18.resIdLowerF0), ContextColors.getColor(context, ResourceIds18.resIdLowerG0)),
        intArrayOf(ContextColors.getColor(context, ResourceIds18.resIdLowerJ0), ContextColors.getColor(context, ResourceIds18.resIdLowerK0)),
        intArrayOf(ContextColors.getColor(context, ResourceIds18.resIdLowerP0), ContextColors.getColor(context, ResourceIds18.resIdLowerQ0)),
        intArrayOf(ContextColors.getColor(context, ResourceIds18.resIdLowerH0), ContextColors.getColor(context, ResourceIds18.resIdLowerI0)),
        intArrayOf(ContextColors.getColor(context, ResourceIds18.resIdLowerD0), ContextColors.getColor(context, ResourceIds18.resIdLowerE0)),
        intArrayOf(ContextColors.getColor(context, ResourceIds18.resIdLowerN0), ContextColors.getColor(context, ResourceIds18.resIdLowerO0)),
        intArrayOf(ContextColors.getColor(context, ResourceIds18.resIdLowerL0), ContextColors.getColor(context, ResourceIds18.resIdLowerM0)),
    )
    var listener: PieSliceListener? = null
    private var radius: Float = 0f
    /**
     * A child index, not a data index; playSlideAnimation sets it before each call to
     * animateSelectedSlice.
     */
    var selectedIndex: Int = 0
    /**
     * setData stores the caller's own list here and sorts it in place, largest value first, so the
     * caller sees the new order too.
     */
    var cardData = arrayListOf<PieSliceData>()
    var sweepAngles = FloatArray(0)
    /**
     * width and height are still 0 while the view is constructed, so both centers start at 0 until
     * onMeasure or buildSlices sets them.
     */
    var centerX: Float = width / 2f
    var centerY: Float = height / 2f
    var sliceGap: Float = 0f
    var total: Double = 0.0
    private var previewCardData: PieChartCardData? = null


    /**
     * The order of steps matters: scaleAngle divides by total and adds into the clamp fields, so
     * total must be summed and the fields reset before computeSweepAngles runs. With an empty list
     * no slices are built and only the center card is added.
     */
    fun setData(data: ArrayList<PieSliceData>, cardData: PieChartCardData) {
        removeAllViews()
        previewCardData = cardData
        this.cardData = data
        if (this.cardData.size > 1)
            this.cardData.sortWith(SliceValueComparator())
        var total = 0.0
        for (d in data) {
            total += d.value.toDouble()
        }
        this.total = total
        clamped = false
        clampedSum = 0f
        clampedCount = 0
        computeSweepAngles()
        buildSlices()
        addCenterCard()
    }

    /**
     * Example with values 60, 30 and 10: the raw angles are 162, 81 and 27. The 27 becomes 30, so
     * the extra is 3, shared by the 2 other slices. They become 160.5 and 79.5, and the three
     * angles again sum to 270.
     */
    private fun computeSweepAngles() {
        sweepAngles = FloatArray(cardData.size)
        for (i in sweepAngles.indices) {
            sweepAngles[i] = scaleAngle(cardData[i].value.toDouble())
        }
        // The angle added to widened slices is taken back from the larger ones
        for (i in sweepAngles.indices.reversed()) {
            if (clamped && sweepAngles[i] > 30f) {
                val clampTotal = clampedCount * 30f
                val extraRemaining = clampTotal - clampedSum
                val remainingCount = cardData.size - clampedCount
                val diff = sweepAngles[i] - extraRemaining / remainingCount
                // If paying its share would leave a slice under 30°, it is clamped to 30° as well
                // and counted. This changes the extra and the count that the remaining lower
                // indices share.
                if (diff < 30f) {
                    clampedSum += sweepAngles[i]
                    sweepAngles[i] = 30f
                    clampedCount++
                } else {
                    sweepAngles[i] = diff
                }
            }
        }
    }

    private fun buildSlices() {
        // radius is 0 only before onMeasure has run. In that case the same formula is applied to
        // the current size.
        if (radius == 0f) {
            val dimenA = if (height <= width) height - paddingTop else width - paddingRight
            val dimenB = if (height <= width) paddingBottom else paddingLeft
            // Example: at 1000×800 with no padding, radius is 400, the center is (600, 400) and
            // sliceGap is 40.
            radius = ((dimenA - dimenB) / 2f).toFloat()
            centerX = (0.6f * width).toFloat()
            centerY = (0.5f * height).toFloat()
            sliceGap = (0.1f * radius).toFloat()
        }

        // Each slice is drawn as its own ring, inset further the earlier it comes
        val cumulativeInsets = arrayListOf<Float>()
        // Views wider than 480 px step each ring in by 25 px, narrower ones by 15 px; the two
        // branches differ only in that step.
        if (width > 480) {
            for (i in cardData.indices.reversed()) {
                // The inset is step × (i + 8 − size). The last index always gets 7 steps, and
                // index 0 gets 8 − size steps. With 3 slices and a 25 px step, the insets are 125,
                // 150 and 175. With more than 8 slices, the first indices get negative insets.
                cumulativeInsets.add(radius - 25 * (i + SLICE_COUNT_OFFSET - cardData.size) - sliceGap)
            }
            // Slices are added from the last index down. Child 0 therefore holds the smallest
            // value, and child size−1 holds index 0.
            for (i in cardData.indices.reversed()) {
                val inset = 25 * (i + SLICE_COUNT_OFFSET - cardData.size)
                var cumulativeAngle = 0f
                for (j in 0 until i) {
                    cumulativeAngle += sweepAngles[j]
                }
                // Each slice starts where the sweeps of all lower indices end, counted from 180°.
                // For example, sweeps of 160.5, 79.5 and 30 start at 180, 340.5 and 420.
                val startAngle = 180f + cumulativeAngle
                val sliceRect = RectF(
                    centerX - radius + inset + sliceGap,
                    centerY - radius + inset + sliceGap,
                    centerX + radius - inset - sliceGap,
                    centerY + radius - inset - sliceGap
                )
                val slice = PieSliceView(context).apply {
                    startColor = this@PieChartView.colors[i % this@PieChartView.colors.size][0]
                    endColor = this@PieChartView.colors[i % this@PieChartView.colors.size][1]
                    sliceRadius = radius - inset - sliceGap
                    sliceCenterX = centerX
                    sliceCenterY = centerY
                    maxRadius = 0.8f * radius
                    // cumulativeInsets is complete before this loop, so last() is always index 0's
                    // ring radius, and every slice gets the same minRadius.
                    minRadius = 0.7f * cumulativeInsets.last()
                    setDimensions(this@PieChartView.width, this@PieChartView.height)
                    // The tag carries the data index; SliceTagComparator sorts by it to put the
                    // child order back after taps.
                    setTag(i)
                    setSliceData(cardData[i])
                    setArc(sliceRect, startAngle, sweepAngles[i])
                    hideAndReturn()
                }
                addView(slice)
            }
        } else {
            for (i in cardData.indices.reversed()) {
                cumulativeInsets.add(radius - 15 * (i + SLICE_COUNT_OFFSET - cardData.size) - sliceGap)
            }
            for (i in cardData.indices.reversed()) {
                val inset = 15 * (i + SLICE_COUNT_OFFSET - cardData.size)
                var cumulativeAngle = 0f
                for (j in 0 until i) {
                    cumulativeAngle += sweepAngles[j]
                }
                val startAngle = 180f + cumulativeAngle
                val sliceRect = RectF(
                    centerX - radius + inset + sliceGap,
                    centerY - radius + inset + sliceGap,
                    centerX + radius - inset - sliceGap,
                    centerY + radius - inset - sliceGap
                )
                val slice = PieSliceView(context).apply {
                    startColor = this@PieChartView.colors[i % this@PieChartView.colors.size][0]
                    endColor = this@PieChartView.colors[i % this@PieChartView.colors.size][1]
                    sliceRadius = radius - inset - sliceGap
                    sliceCenterX = centerX
                    sliceCenterY = centerY
                    maxRadius = 0.8f * radius
                    minRadius = 0.7f * cumulativeInsets.last()
                    setDimensions(this@PieChartView.width, this@PieChartView.height)
                    setTag(i)
                    setSliceData(cardData[i])
                    setArc(sliceRect, startAngle, sweepAngles[i])
                    hideAndReturn()
                }
                addView(slice)
            }
        }
    }

    /**
     * Added after the slices so that it is the last child. playSlideAnimation casts that child,
     * and resetSlices stops one short of childCount to skip it.
     */
    private fun addCenterCard() {
        // Spans from 1.1 radius left of the center to 5 px right of it, and from 5 px above the
        // center to 0.65 radius below it.
        val cardBounds = RectF(
            centerX - 1.1f * radius,
            centerY - 5f,
            centerX + 5f,
            centerY + 0.65f * radius
        )
        val card = CardPreviewView(context).apply {
            setMeasuredSize(this@PieChartView.width, this@PieChartView.height)
            this@PieChartView.previewCardData?.let { setCardData(it) }
            setBounds(cardBounds)
        }
        addView(card)
    }

    /**
     * setData must have run first, because the last child is cast to CardPreviewView. The slice
     * animator starts only once the card's own show animation calls back.
     */
    fun playSlideAnimation(endAnimationListener: () -> Unit) {
        // INDEX runs over child indices, from size−1 (data index 0) down to −1. At −1, getChildAt
        // returns null, so the final step scales nothing. With 3 slices, the run lasts 900 ms.
        val holder = arrayOf(PropertyValuesHolder.ofInt("INDEX", cardData.size - 1, -1))
        var shownIndex: Int? = null
        val animator = ValueAnimator().apply {
            setValues(*holder)
            setDuration((300 * cardData.size).toLong())
            interpolator = LinearInterpolator()
            addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                val index = it.getAnimatedValue("INDEX") as Int
                // The update listener fires on every frame; comparing with shownIndex makes each
                // child animate only once.
                if (index != shownIndex) {
                    shownIndex = index
                    selectedIndex = index
                    animateSelectedSlice()
                }
            })
            addListener(AnimationEndListener(endAnimationListener))
        }
        // The center card is the last child
        val card = getChildAt(childCount - 1) as CardPreviewView
        card.showWithAnimation {
            animator.start()
        }
    }

    /**
     * Makes the child at selectedIndex visible with show, then scales it from nothing to full size
     * around its center over 300 ms. The type check skips the card and indices outside the
     * children, where getChildAt returns null.
     */
    fun animateSelectedSlice() {
        val scale = ScaleAnimation(
            0.0f, 1f, 0.0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setDuration(300)
            interpolator = SpringBounceInterpolator(0.15, 8.0)
        }
        if (getChildAt(selectedIndex) is PieSliceView) {
            val child = getChildAt(selectedIndex)
            child?.show()
            getChildAt(selectedIndex)?.startAnimation(scale)
        }
    }

    /**
     * Calls show on every child, the card included, without any animation.
     */
    fun clearChildAnimations() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.show()
        }
    }

    // Maps a value onto a 270° arc; slices of 30° or less are widened to 30°
    private fun scaleAngle(angle: Double): Float {
        // Side effect: each widened slice sets clamped and adds its unwidened angle to clampedSum.
        // For example, a value of 10 out of a total of 100 gives 27°, so 30 is returned and
        // clampedSum grows by 27.
        val f = (angle * 270.0 / total).toFloat()
        if (f <= 30f) {
            clamped = true
            clampedSum += f
            clampedCount++
            return 30f
        }
        return f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minW = suggestedMinimumWidth + paddingLeft + paddingRight
        val minH = suggestedMinimumHeight + paddingTop + paddingBottom
        val measuredW = resolveMeasuredSize(minW, widthMeasureSpec)
        val measuredH = resolveMeasuredSize(minH, heightMeasureSpec)
        setMeasuredDimension(measuredW, measuredH)
        val dimenA: Int
        val dimenB: Int
        // The radius follows the shorter side, minus the padding on that axis. Slices that are
        // already built keep their old geometry; only the next setData uses these values.
        if (measuredH <= measuredW) {
            dimenA = measuredH - paddingTop
            dimenB = paddingBottom
        } else {
            dimenA = measuredW - paddingRight
            dimenB = paddingLeft
        }
        radius = ((dimenA - dimenB) / 2f)
        centerX = (0.6f * measuredW).toFloat()
        centerY = (0.5f * measuredH).toFloat()
        sliceGap = (0.1f * radius)
    }

    /**
     * With EXACTLY the spec size wins, with AT_MOST the desired size is capped by it, and
     * otherwise the desired size is used.
     */
    private fun resolveMeasuredSize(desiredSize: Int, measureSpec: Int): Int {
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        return when (mode) {
            View.MeasureSpec.EXACTLY -> size
            View.MeasureSpec.AT_MOST -> min(desiredSize, size)
            else -> desiredSize
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when {
            // 0 is ACTION_DOWN. Returning true keeps the gesture, so the ACTION_UP (1) that
            // follows arrives here. Since super is never called, children never receive touch
            // events. Other actions return false.
            ev != null && ev.action == 0 -> {
                return true
            }

            ev != null && ev.action == 1 -> {
                val tapX = ev.x
                val tapY = ev.y
                val slices = arrayListOf<PieSliceView>()
                // Stops before the last child, which is expected to be the card.
                for (i in 0 until childCount - 1) {
                    if (getChildAt(i) is PieSliceView)
                        slices.add(getChildAt(i) as PieSliceView)
                }
                if (slices.size > 1) {
                    // Sorted by descending tag. Bringing the slices to front in this order
                    // restores the build order: tag size−1 lowest, tag 0 highest among the slices.
                    slices.sortWith(SliceTagComparator())
                }
                // Hit-testing runs in the current child order, and the first slice whose
                // containsPoint accepts the tap wins. Reaching a non-slice child means no earlier
                // slice matched, and that child is cast to CardPreviewView.
                for (i in 0 until childCount) {
                    if (getChildAt(i) is PieSliceView) {
                        val slice = getChildAt(i) as PieSliceView
                        if (slice.containsPoint(tapX, tapY)) {
                            for (j in 0 until childCount) {
                                if (i != j && getChildAt(j) is PieSliceView) {
                                    val s = getChildAt(j) as PieSliceView
                                    s.showHighlight()
                                    s.resetAnimating()
                                    s.invalidate()
                                }
                            }
                            for (s in slices) {
                                s.bringToFront()
                            }
                            // The tapped slice is raised above the restored order, and the card is
                            // then raised above it.
                            slice.hideHighlight()
                            slice.startAnimation()
                            slice.bringToFront()
                            // Starts at childCount, where getChildAt returns null, and so finds
                            // the card searching from the top.
                            for (j in this.childCount downTo 0) {
                                if (getChildAt(j) is CardPreviewView) {
                                    (getChildAt(j) as CardPreviewView).bringToFront()
                                    break
                                }
                            }
                            listener?.onSliceSelected(slice.pieSliceData)
                            return false
                        }
                    } else {
                        (getChildAt(i) as CardPreviewView).also {
                            // A tap that hits no slice before the card resets every slice,
                            // restores the order with the card on top, and reports onCanceled.
                            resetSlices()
                            for (s in slices) {
                                s.bringToFront()
                            }
                            it.bringToFront()
                            listener?.onCanceled()
                        }
                        return false
                    }
                }
            }
        }
        return false
    }

    /**
     * Clears highlight and animation state on every child except the last one, which is expected
     * to be the card.
     */
    private fun resetSlices() {
        for (i in 0 until childCount - 1) {
            if (getChildAt(i) is PieSliceView) {
                val slice = getChildAt(i) as PieSliceView
                slice.hideHighlight()
                slice.resetAnimating()
                slice.invalidate()
            }
        }
    }

    fun setPieListener(listener: PieSliceListener?) {
        this.listener = listener
    }

    interface PieSliceListener {
        fun onSliceSelected(pieSliceData: PieSliceData?)
        fun onCanceled()
    }

    /**
     * Only onAnimationEnd is forwarded. Because Android's Animator.cancel also ends the animation,
     * the callback runs after a cancel as well.
     */
    class AnimationEndListener(
        private val endListener: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            endListener()
        }
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Compares o2 with o1, so sorting puts the largest value first.
     */
    class SliceValueComparator : Comparator<PieSliceData> {
        override fun compare(o1: PieSliceData, o2: PieSliceData): Int {
            return compareValues(o2.value, o1.value)
        }
    }

    class SliceTagComparator : Comparator<PieSliceView> {
        override fun compare(o1: PieSliceView?, o2: PieSliceView?): Int {
            // Sorts by descending tag; each tag must be the Int data index that buildSlices sets.
            return compareValues(o2?.getTag() as Int, o1?.getTag() as Int)
        }
    }

    private companion object {
        /**
         * Fixes the innermost ring's inset at 7 steps, whatever the slice count: 175 px on wide
         * views and 105 px on narrow ones.
         */
        const val SLICE_COUNT_OFFSET = 8
    }
}
