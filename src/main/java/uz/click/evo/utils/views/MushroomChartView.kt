/*
 * Draws an animated donut chart of two amounts, a balance on the top and expenses on the bottom,
 * with a gradient-filled centre circle and a wrapped centre caption, and turns touches into a tap
 * or one of four swipes. setChartData and onSizeChanged both set up the shared geometry
 * (chartAngle, radius, edgeOffset, tiltAngle) and then call updateLabels, initRingAnimators and
 * initPieAnimators in that order, so the animators capture the current sizes and angle. A
 * start...Animation method then plays those animators together. Their update listeners only write
 * animation-state fields and invalidate, and draw reads those fields on every frame. When a slice
 * is too narrow for its text, updateLabels sets topTextFits or bottomTextFits, and draw moves that
 * label out to the right along a dotted leader line sampled in onSizeChanged.
 */
package uz.click.evo.utils.views

import uz.click.evo.R
import uz.click.evo.utils.layoutmanagers.stackcard.internal.DisplayUtil
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.VibratorManager
import uz.myid.android.sdk.dpToPxFloat

import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan

/**
 * Takes the two-argument constructor used when the view is inflated from a layout.
 */
internal class MushroomChartView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    // region Animation States
    private var drawnAngle = 0f
    /**
     * Radius of the base pie, animated from 0 to layoutRadius by pieAnimator; while it is 0, draw
     * skips the pie.
     */
    private var pieRadius = 0f
    /**
     * Half the sweep of the ring slice in degrees; the arc runs from 270 − sweepAngle to 270 +
     * sweepAngle, so it stays centred on the top, and it ends at angleOffset.
     */
    private var sweepAngle = 0f
    /**
     * Current outer radius of the slice, radius times the edge animation's progress; while it is
     * 0, draw skips the slice and every label.
     */
    private var outerRadius = 0f
    /**
     * Radius of the round caps at the slice's outer corners, edgeOffset times the same progress.
     */
    private var innerRadius = 0f
    /**
     * Angle in degrees from the top to each straight edge of the slice, growing to chartAngle.
     */
    private var edgeAngle = 0f
    /**
     * Scale of the centre circle from 0 to 1, which can briefly pass 1 because of the overshoot
     * interpolator.
     */
    private var radiusScale = 0f
    /**
     * Alpha of the centre caption, 0 to 255.
     */
    private var textAlpha = 0
    /**
     * Set to 0.85 × radius; it is the end radius of the base pie and half the width the centre
     * caption may wrap to.
     */
    private var layoutRadius = 0f
    /**
     * Alpha of the labels drawn inside the slices.
     */
    private var labelAlpha = 0
    /**
     * Set to 8% of radius; it is the radius of the corner caps and how far their centres sit
     * inside the rim.
     */
    private var edgeOffset = 0f
    /**
     * Alpha of the outside label, its dot and its amount, faded in with the leader line.
     */
    private var pathAlpha = 0

    /**
     * Full radius of the centre circle, one third of radius.
     */
    private var centerRadius = 0f

    /**
     * End value of sweepAngle, chartAngle minus tiltAngle in degrees, so the arc stops where the
     * round cap takes over.
     */
    private var angleOffset = 0f
    /**
     * How many of the 40 leader-line samples to connect, animated 0 to 40.
     */
    private var pathSteps = 0
    /**
     * Goes from 0.85 to 1 and scales the outside labels' distance from centre, so they slide
     * outward as they appear.
     */
    private var edgeScale = 0f

    /**
     * Width of the full outside amount as measured in updateLabels, used to decide whether it must
     * be shortened.
     */
    var balanceWidth = 0f

    /**
     * Set currently playing; each start method cancels it before building a new one.
     */
    var animatorSet: AnimatorSet? = null
    var drawedTopPie = false
    /**
     * Becomes true once text shadows are added in draw; nothing here sets it back.
     */
    var shadowTextSet = false
    /**
     * When true, amounts are not drawn and, with both labels inside, the captions move to where
     * the amounts would be.
     */
    private var empty = false
    /**
     * Gives haptic feedback when a side swipe is released.
     */
    var vibratorManager = VibratorManager(context.applicationContext)
    /**
     * Raw screen coordinates of the last ACTION_DOWN, the origin for swipe deltas.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Side-nudge state: 1 after nudging right, −1 after nudging left, 0 when none.
     */
    private var swipeState = 0
    /**
     * Half the top slice's angle in degrees, from 0 to 180; 90 means both amounts are equal, and
     * the full top slice spans twice this value.
     */
    private var chartAngle = 0f
    /**
     * These animators are created once in init, reconfigured by initPieAnimators and
     * initRingAnimators, and grouped by the start methods.
     */
    private val pieAnimator: ValueAnimator
    private val angleAnimator: ValueAnimator
    private val edgeAnimator: ValueAnimator
    private val radiusAnimator: ValueAnimator
    private val centerAlphaAnimator: ValueAnimator
    private val labelAlphaAnimator: ValueAnimator
    private val pathAnimator: ValueAnimator
    /**
     * Reused on every frame and reset before each slice triangle or leader line is rebuilt.
     */
    private val rightPath: Path

    private val leftPath: Path
    private val ringPath: Path
    /**
     * Configured in init with no fraction digits and a space as the grouping separator.
     */
    private val numberFormat: DecimalFormat
    private val colorAnimator: ValueAnimator
    /**
     * Centre of the measured view, set in onSizeChanged.
     */
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Chart radius in pixels; it is 280 until onSizeChanged sets it to half the shorter padded
     * side.
     */
    private var radius = 0f
    /**
     * Angle in radians, asin(edgeOffset / (radius − edgeOffset)), between the ray to a cap's
     * centre and a ray that just touches the cap; for radius 100 it is asin(8/92) ≈ 0.087 rad ≈
     * 5°.
     */
    private var tiltAngle = 0.0
    /**
     * Captions for the balance, the expenses and the centre; assigning them directly does not
     * redraw the view.
     */
    var topText: String = ""
    var bottomText: String = ""
    var centerText: String = ""
    var tempText: String = ""
    /**
     * Colours are read once from resources at construction.
     */
    private var startColor = ContextCompat.getColor(context, R.color.mushroom_chart_start)
    private var endColor = ContextCompat.getColor(context, R.color.mushroom_chart_end)
    private var accentColor = ContextCompat.getColor(context, R.color.mushroom_accent)
    private var bottomColor = ContextCompat.getColor(context, R.color.mushroom_bottom_slice)
    private var textColor = ContextCompat.getColor(context, R.color.mushroom_text)
    private var gradientStartColor = ContextCompat.getColor(context, R.color.mushroom_glow_start)
    private var gradientEndColor = ContextCompat.getColor(context, R.color.mushroom_glow_end)
    private var pieColor = ContextCompat.getColor(context, R.color.mushroom_pie)
    private var pieEndColor = ContextCompat.getColor(context, R.color.mushroom_pie_end)
    private var labelColor = ContextCompat.getColor(context, R.color.mushroom_label)
    private var topPieColor = ContextCompat.getColor(context, R.color.mushroom_top_dash)
    private var bottomPieColor = ContextCompat.getColor(context, R.color.mushroom_bottom_dash)
    private var tempTextColor = ContextCompat.getColor(context, R.color.mushroom_temp_text)

    // Points along the dashed leader lines to the side labels
    private var topPoints: Array<FloatArray?> = arrayOfNulls(40)
    /**
     * Only draw reads these, so onSizeChanged must have filled them before any outside label is
     * drawn.
     */
    private var bottomPoints: Array<FloatArray?> = arrayOfNulls(40)
    /**
     * True when the balance amount plus 8dp, or its caption, is wider than the room in the top
     * slice and that slice is under 90°; draw then moves the balance label outside. bottomTextFits
     * is the same test for expenses when chartAngle is over 90°, so at exactly 90° both are false.
     */
    var topTextFits = true
    var bottomTextFits = true
    /**
     * Swipe thresholds in raw pixels; init replaces maxDelayY with 50dp.
     */
    var maxDelayY = 75
    var maxDelayX = 100

    // endregion

    // region Paints
    private val arcPaint = Paint().apply {
        // Fills the base pie; its colour is set by updateLabels and then blended by colorAnimator.
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.displayMetrics.density
    }

    /**
     * Fills the centre circle; the gradient spans y 0 to 80 in canvas coordinates and the paint is
     * drawn at alpha 225.
     */
    private var gradientPaint: Paint = Paint().apply {
        shader = LinearGradient(
            0f,
            0f,
            0f,
            80f,
            gradientStartColor,
            gradientEndColor,
            Shader.TileMode.CLAMP
        )
        isAntiAlias = true
        alpha = 225
    }

    /**
     * Draws the dot at the end of the leader line; draw sets its colour and alpha on every frame.
     */
    private var dotPaint: Paint = Paint().apply {
        isAntiAlias = true
        alpha = 0
    }
    /**
     * Its alpha follows textAlpha and updateLabels sizes it with the radius.
     */
    private val tempTextPaint = Paint().apply {
        color = textColor
        isAntiAlias = true
        textSize = resources.displayMetrics.density * 12f
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.CENTER
        typeface = Typeface.MONOSPACE
        strokeWidth = resources.displayMetrics.density / 3
        alpha = 0
    }
    /**
     * Paints the centre caption; StaticLayout requires a TextPaint.
     */
    private val centerTextPaint = TextPaint().apply {
        color = ContextCompat.getColor(context, R.color.mushroom_label)
        isAntiAlias = true
        textSize = resources.displayMetrics.density * 12f
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.CENTER
        typeface = Typeface.MONOSPACE
        strokeWidth = resources.displayMetrics.density / 3
        alpha = 0
    }

    /**
     * Its size is set with the radius in updateLabels.
     */
    private val subtitlePaint = Paint().apply {
        color = textColor
        isAntiAlias = true
        textSize = resources.displayMetrics.density * 12f
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.CENTER
        typeface = Typeface.MONOSPACE
        strokeWidth = resources.displayMetrics.density / 3
        alpha = 0
    }
    /**
     * Paints the amounts inside the slices; updateLabels sizes it and it gets a shadow once
     * labelAlpha passes 200.
     */
    private val valuePaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.density * 18f
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.displayMetrics.density / 3
        alpha = 0
    }
    /**
     * Paints the captions inside the slices.
     */
    private val labelPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.density * 12f
        style = Paint.Style.FILL
        strokeWidth = resources.displayMetrics.density / 3
        alpha = 0
    }
    /**
     * Paints the amount of the outside label.
     */
    private val amountPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.density * 18f
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.displayMetrics.density / 3
        alpha = 0
    }
    /**
     * Paints the caption of the outside label.
     */
    private val titlePaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.density * 12f
        style = Paint.Style.FILL
        strokeWidth = resources.displayMetrics.density / 3
        alpha = 0
    }
    /**
     * Fills the ring slice, its triangles and its caps; updateLabels gives it a vertical gradient.
     */
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = resources.displayMetrics.density * 3f
    }
    /**
     * Draws the same triangles first, so the shadow layer set in init appears under the slice.
     */
    private val shadowPaint = Paint().apply {
        isAntiAlias = true
        color = startColor
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = resources.displayMetrics.density * 3f
    }
    /**
     * A 1px dash and a 16px gap with round caps 2dp wide draw a dotted line; updateLabels replaces
     * this colour.
     */
    private val dashPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        pathEffect = DashPathEffect(floatArrayOf(1f, 16f), 0f)
        strokeWidth = resources.displayMetrics.density * 2f
        isAntiAlias = true
        color = Color.parseColor("#ecaaab")
    }
    // endregion

    // region Data
    private var topValue = -1f
    /**
     * A value of −1 in both marks no data, as emptyChartData sets it; setChartData turns null into
     * 0.
     */
    private var bottomValue = -1.0

    /**
     * When false, placeholderText is drawn in place of every amount.
     */
    private var showNumbers = true

    /**
     * When false, the centre circle is not drawn.
     */
    private var showGlow = true

    private var placeholderText = "* * *"
    /**
     * Text of the outside amount, filled by updateLabels and shortened with K or M when it would
     * run past the right edge.
     */
    var bottomPieAmountValue = ""
    var topPieAmountValue = ""
    // endregion

    // region Callbacks
    interface MushroomViewClickListener {
        /**
         * Called on release when there was no side nudge, no vertical move past maxDelayY and no
         * horizontal move past maxDelayX.
         */
        fun onClick()
    }

    /**
     * Up and down fire on a vertical release past maxDelayY without a nudge; right and left fire
     * on the release that follows a nudge.
     */
    interface MushroomViewSwipeListener {
        fun onSwipeUp()
        fun onSwipeRight()
        fun onSwipeLeft()
        fun onSwipeDown()
    }

    /**
     * Either listener may be unset, and then its events are dropped.
     */
    private var clickListener: MushroomViewClickListener? = null
    private var swipeListener: MushroomViewSwipeListener? = null

    // endregion

    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        // EXACTLY returns the spec size, AT_MOST returns the smaller of the spec size and the
        // default, and UNSPECIFIED keeps the default; for example AT_MOST 500 with a default of 40
        // gives 40.
        val mode = MeasureSpec.getMode(measureSpec)
        var size = defaultSize

        when (mode) {
            MeasureSpec.EXACTLY -> size = MeasureSpec.getSize(measureSpec)
            MeasureSpec.AT_MOST -> size = MeasureSpec.getSize(measureSpec).coerceAtMost(defaultSize)
        }

        // Only logs; the smaller size is still returned.
        if (size < defaultSize) {
            Logger.tag("ChartView").warn("The view is too small, the content might get cut")
        }

        return size
    }

    private fun easeInQuint(value: Float): Float {
        // Returns value to the fifth power, so 0.5 gives 0.03125 and the motion starts slowly.
        return value.pow(5)
    }

    init {
        // The shadow layers on shapes such as shadowPaint need software rendering, because
        // hardware acceleration on older Android versions draws them only for text.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        pieAnimator = ValueAnimator()
        angleAnimator = ValueAnimator()
        edgeAnimator = ValueAnimator()
        radiusAnimator = ValueAnimator()
        centerAlphaAnimator = ValueAnimator()
        labelAlphaAnimator = ValueAnimator()
        pathAnimator = ValueAnimator()
        rightPath = Path()
        leftPath = Path()
        ringPath = Path()
        numberFormat = DecimalFormat()
        colorAnimator = ValueAnimator()

        // Width and height are still 0 here and edgeOffset is 0, so tiltAngle is 0 until
        // onSizeChanged recomputes all of these.
        centerX = (width / 2f)
        centerY = (height / 2f)
        radius = 280f
        tiltAngle = asin((edgeOffset / (radius - edgeOffset)).toDouble())
        topText = "Balance"
        bottomText = "Expense"
        centerText = "Reports"
        tempText = ""

        // Adds 20px of padding on each side, which onSizeChanged subtracts before it picks the
        // radius.
        setPadding(20, 20, 20, 20)
        shadowPaint.setShadowLayer(25f, 0f, 8f, Color.parseColor("#40000000"))
        labelPaint.typeface = ResourcesCompat.getFont(context, R.font.regular)
        tempTextPaint.typeface = ResourcesCompat.getFont(context, R.font.regular)
        amountPaint.typeface = ResourcesCompat.getFont(context, R.font.bold)
        titlePaint.typeface = ResourcesCompat.getFont(context, R.font.regular)
        subtitlePaint.typeface = ResourcesCompat.getFont(context, R.font.regular)
        centerTextPaint.typeface = ResourcesCompat.getFont(context, R.font.regular)
        valuePaint.typeface = ResourcesCompat.getFont(context, R.font.bold)

        // Overrides the field's default, so a vertical swipe needs 50dp of travel.
        maxDelayY = DisplayUtil.dpToPx(context, 50f)
        // With a space as the grouping separator, 1234567 formats as "1 234 567".
        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = ' '
        }
        numberFormat.apply {
            maximumFractionDigits = 0
            decimalFormatSymbols = symbols
        }
        // The localized resource strings replace the literal defaults set above.
        topText = context.getString(R.string.balance_title)
        tempText = context.getString(R.string.updating_data)
        bottomText = context.getString(R.string.expenses)
        centerText = context.getString(R.string.reports)
    }

    fun setEmpty(empty: Boolean) {
        // Only sets the flag; the view redraws on its next invalidate.
        this.empty = empty
    }

    fun setClickListener(clickListener: MushroomViewClickListener) {
        this.clickListener = clickListener
    }

    fun setSwipeListener(swipeListener: MushroomViewSwipeListener) {
        this.swipeListener = swipeListener
    }

    /**
     * The balance (top) and expenses (bottom) to draw; the top slice's angle is the balance's share
     * of the two (half of 180 degrees when both are 0).
     */
    fun setChartData(top: Float?, bottom: Double?) {
        // For example top 300 and bottom 100 give sum 400 and chartAngle 180 × 300 / 400 = 135, so
        // the top slice spans 270°; with tiltAngle ≈ 5°, angleOffset becomes 130.
        topValue = top ?: 0f
        bottomValue = bottom ?: 0.0
        empty = false
        val sum = topValue + bottomValue
        chartAngle = if (sum > 0) (180.0 * topValue / sum).toFloat() else 90f
        angleOffset = chartAngle - ((tiltAngle * 180 / Math.PI).toFloat())
        // updateLabels needs the new chartAngle, and the ring animators capture chartAngle when
        // they are built, so both must run after it is set.
        updateLabels()
        initRingAnimators()
        initPieAnimators()
        invalidate()
    }

    /** No data: the amounts are not drawn until setChartData. */
    fun emptyChartData() {
        // Leaves the animation state as it is and only hides the amounts in the next draw.
        topValue = -1f
        bottomValue = -1.0
        empty = true
        invalidate()
    }

    fun updateBalanceVisibility(visible: Boolean) {
        // Switches the amounts between their values and placeholderText.
        showNumbers = visible
        invalidate()
    }

    fun updateCenterCircleVisibility(visible: Boolean): MushroomChartView {
        // Returns this so calls can be chained.
        showGlow = visible
        invalidate()
        return this
    }

    fun setCenterText(text: String): MushroomChartView {
        centerText = text
        invalidate()
        return this
    }

    /** The whole chart grows in: the pie, the centre, the balance slice and its labels; then onEnd. */
    fun startFullChartAnimation(onEnd: () -> Unit) {
        // Cancelling a running set also reports its end, so the earlier onEnd still runs.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            // Plays the same animator objects that the init methods configured, so those methods
            // must have run since the last change of size or data.
            playTogether(pieAnimator, angleAnimator, radiusAnimator, centerAlphaAnimator, edgeAnimator, labelAlphaAnimator, pathAnimator, colorAnimator)
            doOnEnd(onEnd)
            start()
        }
    }

    /** Only the bottom (expenses) pie and the centre grow in; then onEnd. */
    fun startBottomCharAnimation(onEnd: () -> Unit) {
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            // The ring, label, path and colour animators are not played, so the slice keeps
            // whatever state they last set.
            playTogether(pieAnimator, angleAnimator, radiusAnimator, centerAlphaAnimator)
            doOnEnd(onEnd)
            start()
        }
    }

    /**
     * The callback runs when the set ends, whether it finished or was cancelled.
     */
    private fun AnimatorSet.doOnEnd(onEnd: () -> Unit) {
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                onEnd()
            }
        })
    }

    // region Drawing and Layout

    override fun draw(canvas: Canvas) {
        // Layers are drawn in this order: base pie, slice shadow and fill, corner caps, arc,
        // labels, centre circle and then the caption.
        super.draw(canvas)
        if (pieRadius != 0f) {
            val pieBounds = RectF(
                centerX - pieRadius,
                centerY - pieRadius,
                centerX + pieRadius,
                centerY + pieRadius
            )
            // The sweep is centred on the top, where the canvas angle is 270; drawnAngle 0.5
            // starts at 180 and sweeps 180, and 1 draws a full circle.
            canvas.drawArc(pieBounds, 270f - 180f * drawnAngle, 180f * drawnAngle * 2, true, arcPaint)
        }
        if (outerRadius != 0f) {
            rightPath.reset()
            leftPath.reset()
            val outerBounds = RectF(
                centerX - outerRadius,
                centerY - outerRadius,
                centerX + outerRadius,
                centerY + outerRadius
            )
            // A maths angle counterclockwise from +x with the y axis flipped below: the edge lies
            // at 90 − edgeAngle, and adding tiltAngle turns the cap's centre in toward the top.
            val baseAngle = (90f - edgeAngle) * Math.PI / 180.0 + tiltAngle
            val rightInnerPoint = PointF()
            val rightInnerEdge = PointF()
            val rightOuterEdge = PointF()
            // Centre of the right cap at outerRadius − edgeOffset, so a cap of radius innerRadius
            // touches the rim.
            rightInnerEdge.x = (centerX + (outerRadius - edgeOffset) * cos(baseAngle)).toFloat()
            rightInnerEdge.y = (centerY - (outerRadius - edgeOffset) * sin(baseAngle)).toFloat()
            // Point on the straight edge at innerRadius / tan(tiltAngle); at full size this is
            // √((r−e)² − e²), where the cap touches the edge, about 91.7 for r = 100.
            rightOuterEdge.x =
                (centerX + innerRadius / tan(tiltAngle) * cos((90f - edgeAngle) * Math.PI / 180.0)).toFloat()
            rightOuterEdge.y =
                (centerY - innerRadius / tan(tiltAngle) * sin((90f - edgeAngle) * Math.PI / 180.0)).toFloat()
            // Point on the rim in line with the cap's centre.
            rightInnerPoint.x = (centerX + outerRadius * cos(baseAngle)).toFloat()
            rightInnerPoint.y = (centerY - outerRadius * sin(baseAngle)).toFloat()
            // The triangle from centre to edge point to rim point fills the corner between the
            // straight edge and the cap.
            rightPath.moveTo(centerX, centerY)
            rightPath.lineTo(rightOuterEdge.x, rightOuterEdge.y)
            rightPath.lineTo(rightInnerPoint.x, rightInnerPoint.y)
            canvas.drawPath(rightPath, shadowPaint)
            canvas.drawPath(rightPath, strokePaint)
            // Caps are drawn only once outerRadius reaches 65% of radius, late in the grow.
            if (outerRadius >= radius * 0.65f) {
                canvas.drawCircle(rightInnerEdge.x, rightInnerEdge.y, innerRadius, strokePaint)
            }
            val leftInnerPoint = PointF()
            val leftInnerEdge = PointF()
            val leftOuterEdge = PointF()
            // Mirror of the right side with x reflected; here leftInnerPoint is the cap centre and
            // leftInnerEdge the rim point.
            leftInnerPoint.x = (centerX - (outerRadius - edgeOffset) * cos(baseAngle)).toFloat()
            leftInnerPoint.y = (centerY - (outerRadius - edgeOffset) * sin(baseAngle)).toFloat()
            leftOuterEdge.x =
                (centerX - innerRadius / tan(tiltAngle) * cos((90f - edgeAngle) * Math.PI / 180.0)).toFloat()
            leftOuterEdge.y =
                (centerY - innerRadius / tan(tiltAngle) * sin((90f - edgeAngle) * Math.PI / 180.0)).toFloat()
            leftInnerEdge.x = (centerX - outerRadius * cos(baseAngle)).toFloat()
            leftInnerEdge.y = (centerY - outerRadius * sin(baseAngle)).toFloat()
            leftPath.moveTo(centerX, centerY)
            leftPath.lineTo(leftOuterEdge.x, leftOuterEdge.y)
            leftPath.lineTo(leftInnerEdge.x, leftInnerEdge.y)
            canvas.drawPath(leftPath, shadowPaint)
            canvas.drawPath(leftPath, strokePaint)
            if (outerRadius >= radius * 0.65f) {
                canvas.drawCircle(leftInnerPoint.x, leftInnerPoint.y, innerRadius, strokePaint)
            }
            // At the end sweepAngle equals chartAngle − tiltAngle in degrees, so the arc stops
            // exactly at the rim points found above.
            canvas.drawArc(outerBounds, 270f - sweepAngle, sweepAngle * 2f, true, strokePaint)
            // The text shadows are added only once, after the labels are mostly opaque.
            if (labelAlpha > 200 && !shadowTextSet) {
                labelPaint.setShadowLayer(2f, 0f, 1f, Color.parseColor("#42000000"))
                valuePaint.setShadowLayer(3f, 0f, 2f, Color.parseColor("#42000000"))
                shadowTextSet = true
            }

            // The balance label goes outside to the upper right, and the expenses stay inside the
            // bottom slice.
            if (topTextFits) {
                ringPath.reset()
                // Starts at (centerX, centerY − r/2) and joins bottomPoints 1 to pathSteps − 1,
                // the curve rising to the right; even at 40 steps the line reaches sample 39,
                // 39/40 of the curve.
                ringPath.moveTo(centerX, centerY - radius / 2)
                for (pathStep in 1 until pathSteps) {
                    ringPath.lineTo(bottomPoints[pathStep]!![0], bottomPoints[pathStep]!![1])
                }
                canvas.drawPath(ringPath, dashPaint)
                titlePaint.color = labelColor
                amountPaint.color = labelColor
                dotPaint.color = startColor
                dotPaint.alpha = pathAlpha
                amountPaint.alpha = pathAlpha
                titlePaint.alpha = pathAlpha
                // The dot sits at the exact end point of the sampled curve.
                canvas.drawCircle(
                    centerX + radius * 1.15f,
                    centerY - radius * 0.65f,
                    radius * 0.025f,
                    dotPaint
                )
                // Its y is centerY − 0.9r × edgeScale, moving from 0.765r to 0.9r above the centre
                // as edgeScale goes from 0.85 to 1.
                canvas.drawText(
                    topText,
                    centerX + radius * 1.15f,
                    centerY - radius * 0.9f * edgeScale,
                    titlePaint
                )
                // An empty chart shows no amount; hidden numbers show placeholderText.
                if (!empty) {
                    if (showNumbers) {
                        canvas.drawText(
                            topPieAmountValue,
                            centerX + radius * 1.15f,
                            centerY - radius * 0.7f * edgeScale,
                            amountPaint
                        )
                    } else {
                        canvas.drawText(
                            placeholderText,
                            centerX + radius * 1.15f,
                            centerY - radius * 0.7f * edgeScale,
                            amountPaint
                        )
                    }
                }

                // The expenses caption and amount stay inside the bottom slice, 0.45r and 0.65r
                // below the centre.
                labelPaint.color = Color.WHITE
                valuePaint.color = Color.WHITE
                valuePaint.alpha = labelAlpha
                labelPaint.alpha = labelAlpha
                canvas.drawText(bottomText, centerX, centerY + radius * 0.45f, labelPaint)
                if (!empty) {
                    if (showNumbers) {
                        canvas.drawText(
                            numberFormat.format(bottomValue),
                            centerX,
                            centerY + radius * 0.65f,
                            valuePaint
                        )
                    } else {
                        canvas.drawText(
                            placeholderText,
                            centerX,
                            centerY + radius * 0.65f,
                            valuePaint
                        )
                    }
                }

            } else if (bottomTextFits) {
                // This mirrors the case above: the leader follows topPoints, the curve descending
                // to (centerX + 1.15r, centerY + 0.65r).
                ringPath.reset()
                ringPath.moveTo(centerX, centerY + radius / 2)
                for (pathStep in 1 until pathSteps) {
                    ringPath.lineTo(topPoints[pathStep]!![0], topPoints[pathStep]!![1])
                }
                canvas.drawPath(ringPath, dashPaint)
                dotPaint.color = bottomColor
                dotPaint.alpha = pathAlpha
                titlePaint.color = labelColor
                amountPaint.color = labelColor
                amountPaint.alpha = pathAlpha
                titlePaint.alpha = pathAlpha

                canvas.drawCircle(
                    centerX + radius * 1.15f,
                    centerY + radius * 0.65f,
                    radius * 0.025f,
                    dotPaint
                )
                canvas.drawText(
                    bottomText,
                    centerX + radius * 1.15f,
                    centerY + radius * 0.8f * edgeScale,
                    titlePaint
                )
                if (!empty) {
                    if (showNumbers) {
                        canvas.drawText(
                            bottomPieAmountValue,
                            centerX + radius * 1.15f,
                            centerY + radius * 0.97f * edgeScale,
                            amountPaint
                        )
                    } else {
                        canvas.drawText(
                            placeholderText,
                            centerX + radius * 1.15f,
                            centerY + radius * 0.97f * edgeScale,
                            amountPaint
                        )
                    }
                }


                labelPaint.color =  Color.WHITE
                valuePaint.color = Color.WHITE
                valuePaint.alpha = labelAlpha
                labelPaint.alpha = labelAlpha
                // The balance caption and amount stay inside the top slice.
                canvas.drawText(topText, centerX, centerY - radius * 0.7f, labelPaint)
                if (!empty) {
                    if (showNumbers) {
                        canvas.drawText(
                            numberFormat.format(topValue),
                            centerX,
                            centerY - radius * 0.5f,
                            valuePaint
                        )
                    } else {
                        canvas.drawText(
                            placeholderText,
                            centerX,
                            centerY - radius * 0.5f,
                            valuePaint
                        )
                    }
                }
            } else {
                // Both labels stay inside; when the chart is empty and no amounts are drawn, the
                // captions move toward the centre (0.55r below and 0.5r above).
                labelPaint.color = Color.WHITE
                valuePaint.color = Color.WHITE
                valuePaint.alpha = labelAlpha
                labelPaint.alpha = labelAlpha
                if (empty) {
                    canvas.drawText(bottomText, centerX, centerY + radius * 0.55f, labelPaint)
                } else {
                    canvas.drawText(bottomText, centerX, centerY + radius * 0.45f, labelPaint)
                }
                if (!empty) {
                    if (showNumbers) {
                        canvas.drawText(
                            numberFormat.format(bottomValue),
                            centerX,
                            centerY + radius * 0.65f,
                            valuePaint
                        )
                    } else {
                        canvas.drawText(
                            placeholderText,
                            centerX,
                            centerY + radius * 0.65f,
                            valuePaint
                        )
                    }
                }

                labelPaint.color = Color.WHITE
                valuePaint.color = Color.WHITE
                valuePaint.alpha = labelAlpha
                labelPaint.alpha = labelAlpha
                if (empty) {
                    canvas.drawText(topText, centerX, centerY - radius * 0.5f, labelPaint)
                } else {
                    canvas.drawText(topText, centerX, centerY - radius * 0.7f, labelPaint)
                }
                if (!empty) {
                    if (showNumbers) {
                        canvas.drawText(
                            numberFormat.format(topValue),
                            centerX,
                            centerY - radius * 0.5f,
                            valuePaint
                        )
                    } else {
                        canvas.drawText(
                            placeholderText,
                            centerX,
                            centerY - radius * 0.5f,
                            valuePaint
                        )
                    }
                }
            }
        }
        if (showGlow) {
            // The circle grows with radiusScale up to centerRadius.
            canvas.drawCircle(centerX, centerY, centerRadius * radiusScale, gradientPaint)
        }
        // The caption fades in with textAlpha.
        tempTextPaint.alpha = textAlpha
        centerTextPaint.alpha = textAlpha
        // Rebuilt on every frame so the caption wraps within twice layoutRadius.
        val layout = StaticLayout(
            centerText,
            centerTextPaint,
            layoutRadius.toInt() * 2,
            Layout.Alignment.ALIGN_NORMAL,
            1.0f,
            0.0f,
            false
        )
        // Moves the origin to the centre, 5% of centerY higher; as the last step, it shifts no
        // later drawing in this method.
        canvas.translate(centerX, centerY - 0.05f * centerY)
        layout.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each default is the padding plus the suggested minimum, so wrap_content yields little
        // more than the padding.
        setMeasuredDimension(
            measureSize(paddingLeft + paddingRight + suggestedMinimumWidth, widthMeasureSpec),
            measureSize(paddingTop + paddingBottom + suggestedMinimumHeight, heightMeasureSpec)
        )
    }


    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        // Uses the shorter measured side minus its padding; 400×300 with 20px padding gives 300 −
        // 40 = 260, so radius is 130.
        val size = if (measuredHeight <= measuredWidth) {
            measuredHeight - paddingTop - paddingBottom
        } else {
            measuredWidth - paddingLeft - paddingRight
        }
        radius = size / 2.0f
        // For radius 130 these give layoutRadius 110.5, centerRadius ≈ 43.3 and edgeOffset 10.4.
        layoutRadius = radius * 0.85f
        centerRadius = radius / 3
        edgeOffset = 0.08f * radius
        tiltAngle = asin((edgeOffset / (radius - edgeOffset)).toDouble())
        // Recomputed because tiltAngle has just changed.
        angleOffset = chartAngle - ((tiltAngle * 180 / Math.PI).toFloat())
        centerX = (measuredWidth / 2f)
        centerY = (measuredHeight / 2f)

        // A cubic from (centerX, centerY + r/2) to (centerX + 1.15r, centerY + 0.65r); it is
        // stored in topPoints and used as the leader for the bottom label.
        val topPoint = Path().apply {
            moveTo(centerX, centerY + radius / 2)
            cubicTo(
                centerX + radius * 0.25f,
                centerY + radius,
                centerX + radius * 0.65f,
                centerY + radius * 0.25f,
                centerX + radius * 1.15f,
                centerY + radius * 0.65f
            )
        }
        var pathMeasure = PathMeasure(topPoint, false)
        // Splits the curve into 40 equal lengths, so sample i lies i × length / 40 along it, for i
        // from 0 to 39.
        val topDistance = pathMeasure.length / 40.0f

        var topSpeed = 0.0f
        for (i in 0..39) {
            val point = FloatArray(2)
            // Only the position is kept; the tangent array is discarded.
            pathMeasure.getPosTan(topSpeed, point, FloatArray(2))
            topPoints[i] = point
            topSpeed += topDistance
        }

        val bottomPoint = Path().apply {
            moveTo(centerX, centerY - radius / 2)
            cubicTo(
                centerX + radius * 0.25f,
                centerY - radius,
                centerX + radius * 0.65f,
                centerY - radius * 0.25f,
                centerX + radius * 1.15f,
                centerY - radius * 0.65f
            )
        }

        pathMeasure = PathMeasure(bottomPoint, false)
        val bottomDistance = pathMeasure.length / 40.0f
        var bottomSpeed = 0.0f
        for (i in 0..39) {
            val point = FloatArray(2)
            pathMeasure.getPosTan(bottomSpeed, point, FloatArray(2))

            bottomPoints[i] = point
            bottomSpeed += bottomDistance
        }

        // Same order as setChartData, so the labels and animators pick up the new sizes.
        updateLabels()
        initRingAnimators()
        initPieAnimators()
        invalidate()
    }

    // endregion

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Raw screen coordinates keep the deltas steady while the view itself is being translated;
        // a null event gives 0 and matches no action.
        val currentX = event?.rawX ?: 0f
        val currentY = event?.rawY ?: 0f

        val deltaX = currentX - touchDownX
        val deltaY = currentY - touchDownY

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = currentX
                touchDownY = currentY
                // Clears any translation left over from an unfinished spring-back.
                translationX = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                // Past maxDelayX horizontally, the view is nudged 24dp toward the drag, once per
                // change of state.
                if (abs(deltaX) > maxDelayX) {
                    if (deltaX > 0) {
                        if (swipeState != 1) {
                            this.animate()
                                .translationX(
                                    this.context.dpToPxFloat(24f)
                                )
                                .setDuration(100)
                                .setInterpolator(AccelerateInterpolator())
                                .start()
                            swipeState = 1
                        }
                    } else if (swipeState != -1) {
                        this.animate()
                            .translationX(
                                this.context.dpToPxFloat(-24f)
                            )
                            .setDuration(100)
                            .setInterpolator(AccelerateInterpolator())
                            .start()
                        swipeState = -1
                    }
                } else if (swipeState != 0) {
                    this.animate().translationX(0f)
                        .setDuration(150)
                        .setInterpolator(OvershootInterpolator())
                        .withEndAction { }
                        .start()
                    swipeState = 0
                }
            }

            MotionEvent.ACTION_UP -> {
                // A vertical swipe counts only when no side nudge is active; deltaY > 0 means the
                // finger moved down.
                if (abs(deltaY) > maxDelayY) {
                    if (deltaY > 0) {
                        if (swipeState == 0) {
                            swipeListener?.onSwipeDown()
                            return true
                        }
                    } else if (swipeState == 0) {
                        swipeListener?.onSwipeUp()
                        return true
                    }
                }
                // A release without a vertical swipe or a nudge is a tap; a nudge is a side swipe.
                when (swipeState) {
                    0 -> if (abs(deltaX) <= maxDelayX) clickListener?.onClick()
                    1 -> swipeListener?.onSwipeRight()
                    else -> swipeListener?.onSwipeLeft()
                }
                // swipeState is cleared only when the spring-back ends.
                if (swipeState != 0) {
                    // A side swipe vibrates and springs back; swipeState returns to 0 only when
                    // that animation ends.
                    vibratorManager.vibrate()
                    this.animate().translationX(0f)
                        .setDuration(150)
                        .setInterpolator(OvershootInterpolator())
                        .withEndAction {
                            swipeState = 0
                        }
                        .start()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture clears the nudge without notifying any listener.
                swipeState = 0
                this.animate().translationX(0f)
                    .setDuration(150)
                    .setInterpolator(OvershootInterpolator())
                    .start()
            }
        }
        // Always consumes the event, so this view receives the whole gesture.
        return true
    }

    // region Animation Setup
    fun initPieAnimators() {
        // Each holder's name is the key its listener reads back; layoutRadius is captured now, so
        // this must run after onSizeChanged sets it.
        val alphaAnimation = PropertyValuesHolder.ofInt("ALPHA", 0, 255)
        val radiusAnimation = PropertyValuesHolder.ofFloat("RADIUS", 0f, 1f)
        val angleAnimation = PropertyValuesHolder.ofFloat("ANGLE", 0f, 1f)
        val pointAnimation = PropertyValuesHolder.ofFloat("PIE_RADIUS", 0f, layoutRadius)
        centerAlphaAnimator.setValues(alphaAnimation)
        centerAlphaAnimator.duration = 480L
        centerAlphaAnimator.interpolator = AccelerateInterpolator()
        // Removing the old listener first keeps repeated calls from stacking one listener per
        // call.
        centerAlphaAnimator.removeAllUpdateListeners()
        centerAlphaAnimator.addUpdateListener { animation ->
            textAlpha =
                animation.getAnimatedValue("ALPHA") as Int
            invalidate()
        }
        radiusAnimator.setValues(radiusAnimation)
        radiusAnimator.duration = 300L
        radiusAnimator.interpolator = OvershootInterpolator()
        radiusAnimator.removeAllUpdateListeners()
        // This listener does not invalidate; in both start methods, centerAlphaAnimator keeps
        // redrawing for 480ms, past this animator's 300ms.
        radiusAnimator.addUpdateListener { animation ->
            radiusScale =
                animation.getAnimatedValue("RADIUS") as Float
        }
        angleAnimator.setValues(angleAnimation)
        angleAnimator.duration = 600L
        angleAnimator.interpolator = OvershootInterpolator()
        angleAnimator.removeAllUpdateListeners()
        angleAnimator.addUpdateListener { animation ->
            drawnAngle =
                animation.getAnimatedValue("ANGLE") as Float
            invalidate()
        }
        // The pie and its opening angle start 150ms after the centre begins to appear.
        angleAnimator.startDelay = 150L
        pieAnimator.setValues(angleAnimation, pointAnimation)
        pieAnimator.duration = 300L
        pieAnimator.interpolator = OvershootInterpolator()
        pieAnimator.removeAllUpdateListeners()
        pieAnimator.addUpdateListener { animation ->
            pieRadius =
                animation.getAnimatedValue("PIE_RADIUS") as Float
            invalidate()
        }
        pieAnimator.startDelay = 150L
    }

    fun updateLabels(){
        // Resets the pie colour, which is where colorAnimator's blend begins.
        arcPaint.color = pieColor
        // A narrow top slice, under 90°, gets its gradient over the top half of the view only.
        if (chartAngle < 90.0f) {
            strokePaint.shader = LinearGradient(0f, 0f, 0f, height / 2f, startColor, endColor, Shader.TileMode.CLAMP)
        } else {
            strokePaint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
        var format = numberFormat.format(topValue)
        val format2 = numberFormat.format(bottomValue)
        // Text sizes follow the radius: for radius 130 the inner caption is 18.2px and the amounts
        // 26px.
        labelPaint.textSize = radius / 100f * 14f
        subtitlePaint.textSize = radius / 100f * 12f
        valuePaint.textSize = radius / 100f * 20f
        amountPaint.textSize = radius / 100f * 20f
        // Horizontal distance between the two edge points of the slice
        val f = (centerX + edgeOffset / tan(
            tiltAngle
        ) * cos((90.0f - chartAngle) * Math.PI / 180.0)).toFloat() - (centerX - edgeOffset / tan(
            tiltAngle
        ) * cos(
            (90.0f - chartAngle) * Math.PI / 180.0
        )).toFloat()
        // Keeps 75% of that width as room for text; for r = 100 and chartAngle 45 the width is 2 ×
        // 91.65 × sin 45° ≈ 129.6, leaving about 97.2.
        val f2 = f - (0.25f * f)
        // The caption is tested against 60% of the room, and the amount against the full room
        // after 8dp is added.
        topTextFits =
            valuePaint.measureText(format) + DisplayUtil.dpToPx(context, 8f) > f2 && chartAngle < 90.0f || labelPaint.measureText(topText) > f2 * 0.6f && chartAngle < 90.0f
        bottomTextFits =
            valuePaint.measureText(format2) + DisplayUtil.dpToPx(context, 8f) > f2 && chartAngle > 90.0f || labelPaint.measureText(
                bottomText
            ) > f2 * 0.6f && chartAngle > 90.0f
        // Amounts longer than 9 characters, such as "12 345 678", drop from 20% to 18% of radius.
        if (topTextFits) {
            if (format2.length > 9) {
                valuePaint.textSize = radius / 100f * 18f
            }
        } else if (format.length > 9 || format2.length > 9) {
            valuePaint.textSize = radius / 100f * 18f
        }
        // Amounts that would run past the right edge are shortened with K/M suffixes
        if (topTextFits) {
            dashPaint.color = topPieColor
            balanceWidth = valuePaint.measureText(format)
            // The amount is centred at centerX + 1.15r; if half its width passes the right edge it
            // is scaled, e.g. 3 400 000 / 1 000 000 = 3.4, formatted with no fractions as "3M".
            if (centerX + 1.15f * radius + balanceWidth / 2 > width) {
                if (topValue > 1000000.0f) {
                    format = numberFormat.format((topValue / 1000000)) + "M"
                } else if (topValue > 1000.0f) {
                    format = numberFormat.format((topValue / 1000)) + "K"
                }
                topPieAmountValue = format
            } else {
                topPieAmountValue = numberFormat.format((topValue))
            }
        } else if (bottomTextFits) {
            // Same shortening for expenses when that label is outside.
            dashPaint.color = bottomPieColor

            balanceWidth = valuePaint.measureText(format2)
            if (centerX + 1.15f * radius + balanceWidth / 2 > width) {
                if (bottomValue > 1000000.0) {
                    bottomPieAmountValue = numberFormat.format((bottomValue / 1000000)) + "M"
                } else if (bottomValue > 1000.0) {
                    bottomPieAmountValue = numberFormat.format((bottomValue / 1000)) + "K"
                } else {
                    bottomPieAmountValue = format2
                }
            } else {
                bottomPieAmountValue = numberFormat.format((bottomValue))
            }
        }
        // Sets the size of tempTextPaint from the radius like the other paints.
        tempTextPaint.textSize = radius / 100f * 12f
    }

    fun initRingAnimators() {
        // The holders' names, not the variable names, are the keys that the listeners read back.
        val pieRadius = PropertyValuesHolder.ofFloat("EDGE_ANGLE", 0.0f, chartAngle)
        val radiusAnimation = PropertyValuesHolder.ofFloat("ANGLE", 0.0f, 1.0f)
        val pointAnimation = PropertyValuesHolder.ofFloat("PIE_RADIUS", 0.0f, 1.0f)
        val angleAnimation = PropertyValuesHolder.ofFloat("RADIUS", 0.85f, 1.0f)
        val pathAnimation = PropertyValuesHolder.ofInt("ALPHA", 0, 255)
        val alphaAnimation = PropertyValuesHolder.ofFloat("EDGE_RADIUS", 0.0f, 1.0f)
        val edgeRadiusAnimation = PropertyValuesHolder.ofInt("PATH", 0, 40)
        val pathEdgeRadius = PropertyValuesHolder.ofFloat("START_COLOR", 0.0f, 1.0f)
        val colorAnimation = PropertyValuesHolder.ofInt("END_COLOR", pieEndColor, bottomColor)
        val startHsv = FloatArray(3)
        val endHsv = FloatArray(3)
        val hsv = FloatArray(3)
        // Converts the pie and bottom colours to HSL so colorAnimator can blend between them.
        ColorUtils.colorToHSL(pieColor, startHsv)
        ColorUtils.colorToHSL(bottomColor, endHsv)
        // Animates ANGLE and PIE_RADIUS from 0 to 1, which drive the slice's opening and growth.
        edgeAnimator.setValues(
            radiusAnimation,
            pointAnimation,
            pieRadius,
            alphaAnimation
        )
        // A slice of 15° or less opens in half the time.
        if (chartAngle > 15.0f) {
            edgeAnimator.duration = 540L
        } else {
            edgeAnimator.duration = 270L
        }
        edgeAnimator.interpolator = OvershootInterpolator(0.7f)
        edgeAnimator.removeAllUpdateListeners()
        // Without removing the old listener, each call to this method would add one more.
        edgeAnimator.addUpdateListener { animation ->
            val aninmatorPie =
                animation.getAnimatedValue("PIE_RADIUS") as Float
            // At progress t, the slice rim and its caps grow linearly to radius and edgeOffset.
            outerRadius = radius * aninmatorPie
            innerRadius = edgeOffset * aninmatorPie
            val animatorRadius = easeInQuint(
                animation.getAnimatedValue("ANGLE") as Float
            )
            // Wide slices open on a quintic curve: at t = 0.5 with chartAngle 135, the edges are
            // only about 4.2° apart while the rim is at half radius.
            if (chartAngle > 35.0f) {
                sweepAngle = angleOffset * animatorRadius
                edgeAngle = chartAngle * animatorRadius
            } else {
                sweepAngle = angleOffset * aninmatorPie
                edgeAngle = chartAngle * aninmatorPie
            }
            // For a nearly full slice, a gentler overshoot replaces the interpolator from the
            // first update on.
            if (chartAngle > 172.0f) {
                animation.interpolator = OvershootInterpolator(0.3f)
            }
            invalidate()
        }
        // The ring starts 210ms in, after the base pie has begun.
        edgeAnimator.startDelay = 210L
        labelAlphaAnimator.setValues(pathAnimation)
        labelAlphaAnimator.duration = 480L
        labelAlphaAnimator.interpolator = AccelerateInterpolator()
        labelAlphaAnimator.removeAllUpdateListeners()
        // Does not invalidate; in startFullChartAnimation, colorAnimator keeps redrawing until
        // 800ms, past the 690ms at which this fade ends.
        labelAlphaAnimator.addUpdateListener { animation ->
            labelAlpha = animation.getAnimatedValue("ALPHA") as Int
        }
        labelAlphaAnimator.startDelay = 210L
        // Grows the leader from 0 to 40 steps while fading the outside label in and sliding it
        // from 0.85 to 1 of its distance.
        pathAnimator.setValues(edgeRadiusAnimation, pathAnimation, angleAnimation)
        pathAnimator.duration = 300L
        pathAnimator.interpolator = LinearInterpolator()
        pathAnimator.removeAllUpdateListeners()
        pathAnimator.addUpdateListener { radius ->
            pathSteps = radius.getAnimatedValue("PATH") as Int
            pathAlpha = radius.getAnimatedValue("ALPHA") as Int
            edgeScale = radius.getAnimatedValue("RADIUS") as Float
            invalidate()
        }
        // Starts at 750ms, when a 540ms slice opening that began at 210ms has ended.
        pathAnimator.startDelay = 750L
        // Reads only START_COLOR as the blend factor; at 0.5 the pie colour is halfway between the
        // pie and bottom colours in HSL.
        colorAnimator.setValues(pathEdgeRadius, colorAnimation)
        // No interpolator is set, so the ValueAnimator default applies.
        colorAnimator.duration = 800
        colorAnimator.removeAllUpdateListeners()
        colorAnimator.addUpdateListener { animation ->
            val colorInterpolation =
                animation.getAnimatedValue("START_COLOR") as Float
            ColorUtils.blendHSL(
                startHsv,
                endHsv,
                colorInterpolation, hsv
            )
            arcPaint.color = ColorUtils.HSLToColor(hsv)
            invalidate()
        }
    }
    // endregion

    companion object
}
