/*
 * Renders a ring-style chart: a blue wedge opens symmetrically from the top over a dark disc, with
 * two small concentric circles drawn above it, and the wedge's half-angle is proportional to the
 * balance's share of balance plus expense. setBalanceAndExpense turns the two amounts into
 * sweepAngle and startOffset, and onSizeChanged derives every radius and the corner angle from the
 * measured size. startAnimation, or its shorter replay path, builds an AnimatorSet whose update
 * listeners write the fields that draw reads. The amounts should be set before startAnimation,
 * because the animators capture sweepAngle when they are built.
 */
package uz.click.evo.utils.views

import air.com.ssdsoftwaresolutions.clickuz.R
import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan

/**
 * Only the two-argument constructor exists, so instances are created through layout inflation or
 * with an explicit AttributeSet.
 */
class MushroomMiniChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Half of the smaller padded side, set in onSizeChanged; every other radius is a fraction of
     * it, and the 280 from init only stands until the first layout.
     */
    private var radius = 0f
    /**
     * Final radius of the dark disc, 0.85 of radius, so the blue wedge, which grows to the full
     * radius, extends past it.
     */
    private var pieRadiusMax = 0f
    private var smallRadius = 0f
    private var bigRadius = 0f
    /**
     * edgeOffset is the radius of the rounded wedge tips (8% of radius); edgeAngle is the angle,
     * seen from the centre, between a wedge side and its tip circle's centre, asin(0.08/0.92) ≈
     * 0.087 rad ≈ 4.99° at any size because both terms scale with radius.
     */
    private var edgeOffset = 0f
    private var edgeRadius = 0f
    private var edgeAngle = 0.0
    /**
     * Half-angle of the top arc: sweepAngle less edgeAngle in degrees, so the arc stops where the
     * tip circles take over; sweepAngle 81 gives about 76.
     */
    private var startOffset = 0f
    /**
     * Target half-opening of the wedge in degrees, kept within 9..172 by setBalanceAndExpense.
     */
    private var sweepAngle = 0f
    /**
     * Animated half-sweep of the top arc, from 0 to startOffset.
     */
    private var topSweep = 0f
    /**
     * Fraction of a full turn drawn for the dark disc, 0..1, briefly above 1 from the overshoot.
     */
    private var outerSweep = 0f
    private var primaryColor = 0
    private var secondaryColor = 0
    private var highlightColor = 0
    private var highlightEnd = 0
    private var darkColor = 0
    private var darkColorAlt = 0
    private var lightStart = 0
    private var lightEnd = 0
    private var greyColor = 0
    /**
     * Animated half-angle of the wedge sides, from 0 to sweepAngle.
     */
    private var sliceAngle = 0f
    private var pathStep = 0
    private var pieRadius = 0f
    private var outerRadius = 0f
    private var edgeFactor = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var fillAlpha = 0
    private var baseAlpha = 0
    private var extraAlpha = 0
    /**
     * Multiplier on both centre circles, driven from 0 to 1 with overshoot by radiusAnimator.
     */
    private var scale = 0f
    /**
     * Set when the full intro ends and cleared when the short replay ends; startAnimation reads it
     * together with drawedTopPie to pick a path.
     */
    private var animationFinished = false

    private val fillPaint: Paint
    private var gradientPaint: Paint
    private var shadowPaint: Paint
    private val strokePaint: Paint
    private val outlinePaint: Paint

    private val pieAnimator = ValueAnimator()
    private val angleAnimator = ValueAnimator()
    private val topPieAnimator = ValueAnimator()
    private val radiusAnimator = ValueAnimator()
    private val alphaAnimator = ValueAnimator()
    private val pathAnimator = ValueAnimator()
    private val pathLeft = Path()
    private val pathRight = Path()
    private val colorAnimator = ValueAnimator()
    /**
     * The running set, kept so that the next start can cancel it first.
     */
    var animatorSet: AnimatorSet? = null

    private var lastBalance = 0.0
    private var lastExpense = 0.0

    /**
     * Set by the short replay path; while it stays true, startAnimation takes the full intro path.
     */
    var drawedTopPie = false

    init {
        // On older platform versions, shadow layers on non-text shapes only render in software, so
        // the whole view is drawn in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Width and height are still zero during construction, so the centre stays at the origin
        // until onSizeChanged replaces it.
        centerX = width / 2f
        centerY = height / 2f
        radius = 280f

        // edgeOffset is still zero here, so this yields zero; onSizeChanged computes the real
        // value.
        edgeAngle = Math.asin((edgeOffset / (radius - edgeOffset)).toDouble())
        val resources = resources
        primaryColor = ContextCompat.getColor(context, R.color.blue_53_100)
        secondaryColor = ContextCompat.getColor(context, R.color.blue_43_100)
        highlightColor = ContextCompat.getColor(context, R.color.yellow_e5d_100)
        highlightEnd = ContextCompat.getColor(context, R.color.yellow_ffc_100)
        lightStart = ContextCompat.getColor(context, R.color.white_f1_100)
        lightEnd = ContextCompat.getColor(context, R.color.white_f1f3_100)
        greyColor = ContextCompat.getColor(context, R.color.grey_7d7_100)
        darkColor = ContextCompat.getColor(context, R.color.black_41_100)
        darkColorAlt = ContextCompat.getColor(context, R.color.black_37_100)
        fillPaint = Paint()
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.strokeCap = Paint.Cap.ROUND
        fillPaint.strokeWidth = resources.displayMetrics.density * 1f

        gradientPaint = Paint()
        // Gradient for the larger centre circle, spanning 80 px from the top of the canvas and
        // clamped beyond that.
        gradientPaint.shader = LinearGradient(
            0f, 0f, 0f, 80f, lightStart, lightEnd, Shader.TileMode.CLAMP
        )
        gradientPaint.isAntiAlias = true
        gradientPaint.alpha = 225

        shadowPaint= Paint()
        // Both ends use greyColor, so the smaller centre circle comes out as a flat grey.
        shadowPaint.shader = LinearGradient(
            0f, 0f, 0f, 40f, greyColor, greyColor, Shader.TileMode.CLAMP
        )
        shadowPaint.isAntiAlias = true
        shadowPaint.alpha = 225

        strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.FILL_AND_STROKE
        // The stroke is added to the fill, so the wedge's edges reach 1.5 dp beyond its geometry
        // on each side.
        strokePaint.strokeWidth = resources.displayMetrics.density * 3f

        outlinePaint = Paint()
        outlinePaint.isAntiAlias = true
        outlinePaint.color = primaryColor
        outlinePaint.style = Paint.Style.FILL_AND_STROKE
        outlinePaint.strokeWidth = resources.displayMetrics.density * 3f
        // -1 marks that no amounts have been set yet.
        lastBalance = -1.0
        lastExpense = -1.0
        // The 20 px top padding enters both the desired height in onMeasure and radius in
        // onSizeChanged.
        setPadding(0, 20, 0, 0)

        // Настройка тени для outlinePaint
        outlinePaint.setShadowLayer(25f, 0f, 8f, Color.parseColor("#40000000"))

        // Zero-offset shadow around every shape painted with fillPaint, which in draw is the dark
        // disc.
        fillPaint.setShadowLayer(
            15f, 0f, 0f, Color.parseColor("#80F6C772")
        )
    }

    /**
     * Short replay: only re-grows the wedge, runs pathAnimator and blends the disc colour, leaving
     * the disc and the centre circles as the previous run left them. Resetting topSweep and
     * sliceAngle first makes the wedge start closed, and initPieAnimators rebuilds its animators
     * with the current sweepAngle.
     */
    private fun startAnimationWithCallback(endAnimationListener: () -> Unit) {
        // Cancelling a running AnimatorSet also delivers onAnimationEnd to its listeners, so the
        // previous caller's callback fires here before the new set starts.
        this.animatorSet?.cancel()
        visibility = VISIBLE
        this.topSweep = 0f
        this.sliceAngle = 0f
        this.drawedTopPie = true
        initPieAnimators()
        animatorSet = AnimatorSet().also { animatorSet ->
            animatorSet.playTogether(
                listOf(topPieAnimator,
                    pathAnimator,
                    colorAnimator)
            )
        }
        animatorSet?.addListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            // Clearing the flag after the callback sends the next startAnimation to the full
            // intro.
            override fun onAnimationEnd(p0: Animator) {
                endAnimationListener.invoke()
                animationFinished = false
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        animatorSet?.start()
    }

    /**
     * Quintic ease-in, t^5: 0.5 maps to 0.03125, so the wedge stays nearly closed until late in
     * the run.
     */
    private fun easeQuint(param: Float) =
        param.toDouble().pow(5.0).toFloat()

    /**
     * EXACTLY keeps the offered size, AT_MOST takes the smaller of offered and desired (offered
     * 500 and desired 20 give 20), and UNSPECIFIED takes the desired size. A result below
     * desiredSize is only logged, never enlarged.
     */
    private fun resolveChartSize(desiredSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)

        when (mode) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> size = min(desiredSize, size)
            MeasureSpec.UNSPECIFIED -> size = desiredSize
        }
        if (size < desiredSize) {
            Log.w("ChartView", "The view is too small, the content might get cut")
        }
        return size
    }

    /**
     * Paints back to front: the dark disc, then the blue wedge (two side paths, tip circles, top
     * arc), then the centre circles. All sizes come from animator-driven fields that start at
     * zero, so nothing visible is drawn before an animation has run.
     */
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        val moveOffset = .05f * centerY

        // Arc angles run clockwise from 3 o'clock, so the sector is centred on straight up (270):
        // outerSweep 0.5 covers 180°..360°, the top half, and 1 covers the full disc.
        if (outerRadius != 0f) {
            val oval = RectF(
                centerX - outerRadius,
                centerY - outerRadius,
                centerX + outerRadius,
                centerY + outerRadius
            )
            canvas?.drawArc(
                oval,
                270f - (180f * outerSweep),
                2 * (180f * outerSweep), true, fillPaint
            )
        }
        if (pieRadius != 0f) {

            val oval2 = RectF(
                centerX - pieRadius,
                centerY - pieRadius,
                centerX + pieRadius,
                centerY + pieRadius
            )

            pathLeft.reset()
            pathRight.reset()
            // Direction of the tip circle's centre, counter-clockwise from the positive x-axis
            // with y flipped by subtracting the sine: the wedge side at 90 − sliceAngle, turned
            // edgeAngle toward the top. sliceAngle 81 gives 9° + 4.99° ≈ 14°.
            val quarterAngleRad = ((90f - sliceAngle) * PI / 180) + edgeAngle
            val edgePoint = PointF()
            edgePoint.x = (centerX + (pieRadius - edgeOffset) * cos(quarterAngleRad)).toFloat()
            edgePoint.y = (centerY - (pieRadius - edgeOffset) * sin(quarterAngleRad)).toFloat()

            // At full size, edgeRadius/tan(edgeAngle) equals (radius − edgeOffset)·cos(edgeAngle),
            // the point where a ray at 90 − sliceAngle touches the tip circle, so the straight
            // side meets the rounded tip tangentially.
            val pointPie = PointF()
            pointPie.x = (centerX + (edgeRadius) / tan(edgeAngle) * cos(
                ((90f - sliceAngle) * PI) / 180
            )).toFloat()
            pointPie.y = (centerY - (edgeRadius) / tan(edgeAngle) * sin(
                ((90f - sliceAngle) * PI) / 180
            )).toFloat()

            // Outer corner at full pieRadius in the tip circle's direction; together with the
            // stroke width it closes the triangle against the tip circle.
            val pointPie2 = PointF()
            pointPie2.x = (centerX + pieRadius * cos(quarterAngleRad)).toFloat()
            pointPie2.y = (centerY - pieRadius * sin(quarterAngleRad)).toFloat()

            pathLeft.moveTo(centerX, centerY)
            pathLeft.lineTo(pointPie.x, pointPie.y)
            pathLeft.lineTo(pointPie2.x, pointPie2.y)

            canvas?.drawPath(pathLeft, outlinePaint)
            canvas?.drawPath(pathLeft, strokePaint)

            // Tip circles are drawn only once the wedge reaches 65% of radius; below that, only
            // the triangles and the arc show.
            if (pieRadius >= radius * .65f) {
                canvas?.drawCircle(edgePoint.x, edgePoint.y, edgeRadius, strokePaint)
            }

            // mirrored half of the slice
            val edgePoint2 = PointF()
            // The same points with the x offset negated, which mirrors them across the vertical
            // line through the centre.
            edgePoint2.x = (centerX - (pieRadius - edgeOffset) * cos(quarterAngleRad)).toFloat()
            edgePoint2.y = (centerY - (pieRadius - edgeOffset) * sin(quarterAngleRad)).toFloat()

            val pointPie3 = PointF()
            pointPie3.x = (centerX - (edgeRadius) / tan(edgeAngle) * cos(
                ((90f - sliceAngle) * PI) / 180
            )).toFloat()
            pointPie3.y = (centerY - (edgeRadius) / tan(edgeAngle) * sin(
                ((90f - sliceAngle) * PI) / 180
            )).toFloat()

            val pointPie4 = PointF()
            pointPie4.x = (centerX - pieRadius * cos(quarterAngleRad)).toFloat()
            pointPie4.y = (centerY - pieRadius * sin(quarterAngleRad)).toFloat()

            pathRight.moveTo(centerX, centerY)
            pathRight.lineTo(pointPie3.x, pointPie3.y)
            pathRight.lineTo(pointPie4.x, pointPie4.y)

            canvas?.drawPath(pathRight, outlinePaint)
            canvas?.drawPath(pathRight, strokePaint)
            if (pieRadius >= radius * .65f) {
                canvas?.drawCircle(edgePoint2.x, edgePoint2.y, edgeRadius, strokePaint)
            }
            // Sector centred on straight up with half-angle topSweep, ending edgeAngle short of
            // each side so that the tip circles round its corners; topSweep 76 spans 194° to 346°.
            canvas?.drawArc(
                oval2,
                270f - topSweep,
                2 * topSweep, true, strokePaint
            )
        }

        // Centre circles at radius/3 and radius/6, both multiplied by scale and drawn last, so
        // they cover the wedge's apex.
        canvas?.drawCircle(centerX, centerY, bigRadius * scale, gradientPaint)
        canvas?.drawCircle(centerX, centerY, smallRadius * scale, shadowPaint)
        canvas?.translate(centerX, centerY - moveOffset)
    }

    /**
     * Under AT_MOST this resolves to the desired size, 20 px tall with the init padding and no
     * minimum, so the chart's full size comes from EXACTLY specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth: Int = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight: Int = suggestedMinimumHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveChartSize(desiredWidth, widthMeasureSpec),
            resolveChartSize(desiredHeight, heightMeasureSpec)
        )
    }

    /**
     * Example: measured 600×400 with the 20 px top padding gives radius (400 − 20)/2 = 190,
     * pieRadiusMax 161.5, bigRadius ≈ 63.3, smallRadius ≈ 31.7 and edgeOffset 15.2. The animators
     * are rebuilt here because pieRadiusMax and the gradient height depend on the size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        radius = ((if (measuredHeight <= measuredWidth) {
            measuredHeight - paddingTop - paddingBottom
        } else {
            measuredWidth - paddingRight - paddingLeft
        }) / 2.0f)
        pieRadiusMax = (radius * .85f)
        bigRadius = (radius / 3.0f)
        smallRadius = (radius / 6.0f)
        edgeOffset = radius * .08f
        edgeAngle = Math.asin((edgeOffset / (radius - edgeOffset)).toDouble())
        // Recomputed here because setBalanceAndExpense may have run while edgeAngle was still
        // zero.
        startOffset = sweepAngle - (180 * edgeAngle / PI).toFloat()
        // The centre uses the full measured size, so the top padding shrinks radius without
        // shifting the centre.
        centerX = measuredWidth / 2f
        centerY = measuredHeight / 2f
        updateShader()
        initPieAnimators()
        initAnimators()
        invalidate()
    }

    /**
     * 45 and 55 give sweepAngle 45·180/100 = 81°.
     */
    fun setDefaultValues() {
        setBalanceAndExpense(45.0, 55.0)
    }

    /**
     * Builds the animators for the dark disc and the centre circles, removing old update listeners
     * first so repeated calls don't stack them. Timeline: radius 0–300 ms, alpha 0–480 ms, angle
     * 150–750 ms, pie 150–450 ms.
     */
    fun initAnimators() {
        val fadeInValueHolder = PropertyValuesHolder.ofInt("ALPHA", 0, 255)
        val scaleValueHolder = PropertyValuesHolder.ofFloat("RADIUS", 0f, 1f)
        val sweepValueHolder = PropertyValuesHolder.ofFloat("ANGLE", 0f, 1f)
        // Captures pieRadiusMax at build time, so this must run after onSizeChanged has set it.
        val pieRadiusValueHolder = PropertyValuesHolder.ofFloat("PIE_RADIUS", 0f, pieRadiusMax)

        alphaAnimator.setValues(fadeInValueHolder)
        alphaAnimator.duration = 480L
        alphaAnimator.interpolator = AccelerateInterpolator()
        alphaAnimator.removeAllUpdateListeners()
        alphaAnimator.addUpdateListener { animation: ValueAnimator ->
            baseAlpha = animation.getAnimatedValue("ALPHA") as Int
            invalidate()
        }

        radiusAnimator.setValues(scaleValueHolder)
        radiusAnimator.duration = 300L
        radiusAnimator.interpolator = OvershootInterpolator()
        radiusAnimator.removeAllUpdateListeners()
        // This listener doesn't invalidate; changes to scale appear on frames requested by the
        // other running animators.
        radiusAnimator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                scale = animation.getAnimatedValue("RADIUS") as Float
            }

        })

        angleAnimator.setValues(sweepValueHolder)
        angleAnimator.duration = 600L
        angleAnimator.interpolator = OvershootInterpolator()
        angleAnimator.removeAllUpdateListeners()
        angleAnimator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                outerSweep = animation.getAnimatedValue("ANGLE") as Float
                invalidate()
            }
        })
        angleAnimator.startDelay = 150L

        // The listener reads only PIE_RADIUS, growing outerRadius to pieRadiusMax.
        pieAnimator.setValues(sweepValueHolder, pieRadiusValueHolder)
        pieAnimator.duration = 300L
        pieAnimator.interpolator = OvershootInterpolator()
        pieAnimator.removeAllUpdateListeners()
        pieAnimator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                outerRadius = animation.getAnimatedValue("PIE_RADIUS") as Float
                invalidate()
            }
        })
        pieAnimator.startDelay = 150L
    }

    /**
     * Resets the disc colour to darkColor and rebuilds the wedge gradient from the current height.
     * A wedge under 90° lies in the upper half, so its gradient ends at half height; a wider one
     * spans the full height.
     */
    fun updateShader() {
        fillPaint.color = darkColor
        if (sweepAngle < 90) {
            strokePaint.shader = LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                height / 2f,
                primaryColor,
                secondaryColor,
                Shader.TileMode.CLAMP
            )
        } else {
            strokePaint.shader = LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                height.toFloat(),
                primaryColor,
                secondaryColor,
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * Builds the wedge, path and colour animators; they capture sweepAngle at build time, so
     * setBalanceAndExpense must come first.
     */
    fun initPieAnimators() {

        val edgeAngleValueHolder = PropertyValuesHolder.ofFloat("EDGE_ANGLE", 0f, sweepAngle)
        val sweepValueHolder = PropertyValuesHolder.ofFloat("ANGLE", 0f, 1f)
        val radiusValueHolder = PropertyValuesHolder.ofFloat("PIE_RADIUS", 0f, 1f)
        val scaleValueHolder = PropertyValuesHolder.ofFloat("RADIUS", .85f, 1f)
        val fadeInValueHolder = PropertyValuesHolder.ofInt("ALPHA", 0, 255)
        val edgeRadiusValueHolder = PropertyValuesHolder.ofFloat("EDGE_RADIUS", 0f, 1f)
        val pathValueHolder = PropertyValuesHolder.ofInt("PATH", 0, 40)
        val colorValueHolder = PropertyValuesHolder.ofFloat("START_COLOR", 0f, 1f)
        val colorValueHolder2 = PropertyValuesHolder.ofInt("END_COLOR", darkColorAlt, highlightEnd)
        val hslStart = FloatArray(3)
        val hslEnd = FloatArray(3)
        val hslCurrent = FloatArray(3)

        // HSL endpoints for the colour listener; hslCurrent is overwritten on every frame.
        ColorUtils.colorToHSL(darkColor, hslStart)
        ColorUtils.colorToHSL(highlightEnd, hslEnd)
        topPieAnimator.setValues(
            sweepValueHolder,
            radiusValueHolder,
            edgeAngleValueHolder,
            edgeRadiusValueHolder
        )
        // Slices wider than 15° take 540 ms and narrower ones 270 ms, so the wedge finishes at 750
        // or 480 ms after its 210 ms delay.
        if (sweepAngle > 15f) {
            topPieAnimator.duration = 540L
        } else topPieAnimator.duration = 270L
        topPieAnimator.interpolator = OvershootInterpolator(0.7f)
        topPieAnimator.removeAllUpdateListeners()
        // PIE_RADIUS grows pieRadius to the full radius and edgeRadius to edgeOffset together,
        // which keeps the tangent relation in draw exact at full size. Slices wider than 35° apply
        // the quintic ease to ANGLE, so they open after growing: at ANGLE 0.8 and sweepAngle 81,
        // sliceAngle = 81·0.32768 ≈ 26.5°.
        topPieAnimator.addUpdateListener { animation: ValueAnimator ->
            val outValue = animation.getAnimatedValue("PIE_RADIUS") as Float
            pieRadius = ((radius) * outValue).toFloat()
            edgeRadius = (edgeOffset * outValue)

            val easeQuint = easeQuint(animation.getAnimatedValue("ANGLE") as Float)
            if (sweepAngle > 35f) {
                topSweep = startOffset * easeQuint
                sliceAngle = sweepAngle * easeQuint
            } else {
                topSweep = startOffset * outValue
                sliceAngle = sweepAngle * outValue
            }

            if (sweepAngle > 172f) animation.interpolator = OvershootInterpolator(0.3f)
            invalidate()
        }
        topPieAnimator.startDelay = 210L

        // Runs from 750 to 1050 ms, the latest end in either set, so each AnimatorSet ends about
        // 1050 ms after starting.
        pathAnimator.setValues(pathValueHolder, fadeInValueHolder, scaleValueHolder)
        pathAnimator.duration = 300L
        pathAnimator.interpolator = LinearInterpolator()
        pathAnimator.removeAllUpdateListeners()
        pathAnimator.addUpdateListener { animation: ValueAnimator ->
            pathStep = animation.getAnimatedValue("PATH") as Int
            val alphaValue = animation.getAnimatedValue("ALPHA") as Int
            fillAlpha = alphaValue
            edgeFactor = animation.getAnimatedValue("RADIUS") as Float
            invalidate()
        }
        pathAnimator.startDelay = 750L
        colorAnimator.setValues(
            colorValueHolder,
            colorValueHolder2
        )
        colorAnimator.duration = 800L
        colorAnimator.removeAllUpdateListeners()
        // Blends from darkColor to highlightEnd in HSL by START_COLOR and writes the result as
        // fillPaint's colour.
        colorAnimator.addUpdateListener { animation: ValueAnimator ->
            val f2 = animation.getAnimatedValue("START_COLOR") as Float
            ColorUtils.blendHSL(
                hslStart,
                hslEnd,
                f2,
                hslCurrent
            )
            fillPaint.color = ColorUtils.HSLToColor(hslCurrent)
            invalidate()
        }
    }

    /**
     * Both amounts are dereferenced with !!, so each must be non-null; two nulls raise the
     * explicit IllegalStateException.
     */
    fun setBalanceAndExpense(balance: Double?, expense: Double?): MushroomMiniChartView {
        if(balance == null && expense == null)
            throw IllegalStateException("Баланс и расходы равны null")
        this.lastBalance = balance!!
        this.lastExpense = expense!!

        // Half-angle share: 30 and 90 give 30·180/120 = 45°. The zero cases are fixed: both zero
        // gives 90, no balance gives 9, no expense gives 172.
        sweepAngle = when {
            balance.toDouble() == 0.0 && expense.toDouble() == 0.0 -> 90f
            balance.toDouble() == 0.0 -> 9f
            expense.toDouble() == 0.0 -> 172f
            else -> (balance * 180 / (balance + expense)).toFloat()
        }

        when {
            // Keeps the result within 9..172, so 1 and 999, which give 0.18°, become 9°.
            sweepAngle >= 172f -> sweepAngle = 172f
            sweepAngle <= 9f -> sweepAngle = 9f
        }
        // Uses the current edgeAngle, which is zero before the first layout; onSizeChanged
        // recomputes it.
        startOffset = sweepAngle - (180 * edgeAngle / PI).toFloat()
        updateShader()
        // Returns this so that startAnimation can be chained.
        return this
    }

    /**
     * The short replay runs only when a full intro has completed and drawedTopPie is false. The
     * replay sets drawedTopPie, so later calls take the full intro unless callers clear it. The
     * full intro zeroes every animated field and runs six animators together.
     */
    fun startAnimation(endAnimationListener: () -> Unit) {
        if (animationFinished && !drawedTopPie) {
            startAnimationWithCallback(endAnimationListener)
        } else {
            outerSweep = 0f
            outerRadius = 0f
            pieRadius = 0f
            edgeRadius = 0f
            sliceAngle = 0f
            scale = 0f
            baseAlpha = 0
            extraAlpha = 0
            fillAlpha = 0
            pathStep = 0
            animatorSet?.cancel()
            visibility = VISIBLE
            this.topSweep = 0f
            // The disc paint switches to a vertical highlightColor→highlightEnd gradient over the
            // view height, and the shader takes the place of the solid darkColor fill.
            fillPaint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                highlightColor,
                highlightEnd,
                Shader.TileMode.CLAMP
            )

            // Rebuilt after the zeroing so that the animators pick up the current pieRadiusMax and
            // sweepAngle.
            initAnimators()
            initPieAnimators()

            animatorSet = AnimatorSet().also { animatorSet ->
                animatorSet.playTogether(
                    listOf(
                        radiusAnimator,
                        alphaAnimator,
                        angleAnimator,
                        pieAnimator,
                        topPieAnimator,
                        pathAnimator
                    )
                )
            }

            animatorSet?.addListener(object : AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                // The flag is set before the callback, so a startAnimation call made inside the
                // callback already sees a completed intro.
                override fun onAnimationEnd(p0: Animator) {
                    animationFinished = true
                    endAnimationListener.invoke()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
            animatorSet?.start()
        }
    }

    companion object

}
