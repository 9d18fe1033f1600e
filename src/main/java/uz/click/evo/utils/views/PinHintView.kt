/*
 * Draws a hint overlay: a solid layer with a rounded hole cut at the rect bounds, plus two
 * theme-coloured dots joined by a dotted cubic curve that runs from the hole's right side toward
 * titleY. Callers set rectLeft, rectTop, rectRight, rectBottom and titleY, then call
 * playAnimation. That call runs three shared animators together for 500 ms: one feeds alpha, one
 * feeds pathProgress and one only calls invalidate on each frame. Every draw rebuilds the curve,
 * resamples pathPoints and strokes the curve up to pathProgress samples, so the dots fade in while
 * the curve grows.
 */
package uz.click.evo.utils.views

import uz.myid.android.sdk.dp
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min
import uz.click.evo.R

class PinHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var fillColor: Int = ContextCompat.getColor(context, R.color.keyboard_first)

    /**
     * Uses the XOR transfer mode: drawing this colour over itself inside one layer clears the
     * overlap, which is how draw() cuts the rounded hole.
     */
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        style = Paint.Style.FILL_AND_STROKE
        color = fillColor
        strokeWidth = resources.displayMetrics.density
    }

    /**
     * A 1-on, 16-off dash with round caps renders as a row of dots; buildPinPath replaces this
     * colour and alpha on every call.
     */
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND

        color = Color.WHITE
        pathEffect = DashPathEffect(floatArrayOf(1F, 16F), 0F)
        strokeWidth = resources.displayMetrics.density * 1.5f
        isAntiAlias = true
    }

    /**
     * Starts transparent; buildPinPath sets its colour to themeColor and its alpha from the
     * animation before anything is drawn with it.
     */
    private val dotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = Color.WHITE
        strokeWidth = resources.displayMetrics.density
        alpha = 0
    }

    /**
     * Curve positions, rebuilt on each draw; index i sits at distance i * length / 20, so the last
     * one lands at 19/20 of the curve, short of the end dot. For example, a 400 px curve gives
     * points every 20 px, from 0 to 380.
     */
    private val pathPoints = arrayOfNulls<FloatArray?>(PATH_POINTS_COUNT)

    /**
     * Bounds of the hole in this view's coordinates; rectRight also places the curve's start at
     * rectRight + dp(12) and its end at x = rectRight * 3.
     */
    var rectTop: Float = 0f

    var rectLeft: Float = 0f

    var rectRight: Float = 0f

    var rectBottom: Float = 0f
    private val path = Path()

    /**
     * Vertical anchor for the curve: it starts at y = max(titleY / 2, rectTop) and ends 25 px
     * above titleY.
     */
    var titleY = 0f
    /**
     * Resolved from colorPrimary once in init and used for the dots and the curve.
     */
    private var themeColor: Int = 0

    /**
     * Paint alpha from 0 to 255 for the dots and the curve; inside this class it is used instead
     * of View's own alpha.
     */
    private var alpha = 0
    /**
     * Number of sampled points the curve has reached, from 0 to 20, rising linearly over the
     * animation.
     */
    private var pathProgress = 0

    private var animatorSet: AnimatorSet? = null

    private val alphaAnimator = ValueAnimator()
    private val pathAnimator = ValueAnimator()
    /**
     * Its animated values are never read; it only forces a redraw on each frame, so draw() reads
     * the latest alpha and pathProgress whichever listener runs first.
     */
    private val invalidateAnimator = ValueAnimator()

    init {
        setupAnimators()
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        themeColor = typedValue.data
    }

    private fun setupAnimators() {
        val alphaPropertyValuesHolder = PropertyValuesHolder.ofInt(
            "ALPHA",
            MIN_ALPHA,
            MAX_ALPHA
        )

        val pathPropertyValuesHolder = PropertyValuesHolder.ofInt(
            "PATH",
            START_POINT,
            PATH_POINTS_COUNT
        )

        val invalidatePropertyValuesHolder = PropertyValuesHolder.ofInt(
            "INVALIDATE",
            START_POINT,
            PATH_POINTS_COUNT
        )

        alphaAnimator.setValues(alphaPropertyValuesHolder)
        alphaAnimator.duration = ANIMATION_DURATION
        // Accelerating fade: at half the duration the fraction is 0.25, so alpha is 63 of 255.
        alphaAnimator.interpolator = AccelerateInterpolator()
        alphaAnimator.addUpdateListener { animator ->
            alpha = animator.getAnimatedValue(
                "ALPHA"
            ) as Int
        }
        pathAnimator.setValues(pathPropertyValuesHolder)
        pathAnimator.duration = ANIMATION_DURATION
        // Linear growth: at 250 ms pathProgress is 10, so draw() adds lines to points 1 through 9.
        pathAnimator.interpolator = LinearInterpolator()
        pathAnimator.addUpdateListener { animator ->
            pathProgress = animator.getAnimatedValue(
                "PATH"
            ) as Int
        }

        invalidateAnimator.setValues(invalidatePropertyValuesHolder)
        invalidateAnimator.duration = ANIMATION_DURATION
        invalidateAnimator.addUpdateListener { invalidate() }
    }

    private fun buildPinPath(canvas: Canvas?) {

        path.reset()
        val path2 = Path()
        val tempX: Float
        val tempY: Float
        // Colours are reapplied on every call, replacing the white set at construction, and alpha
        // follows the animation.
        dotPaint.color = themeColor
        strokePaint.color = themeColor
        dotPaint.alpha = alpha
        strokePaint.alpha = alpha
        val smallCircleRadius = context.dp(2.5f)
        val leftMargin = context.dp(12f)
        val bottomMargin = 25f
        val middleXPoint1 = 0f
        // The curve's two control points: the first is pulled toward the horizontal centre and the
        // second toward x = 0.
        val middleXPoint2 = width / 2f
        val middleYPointRightAngles = titleY * 0.5f
        val middleYPointBottomEnd = titleY - bottomMargin
        val startPointX = rectRight + leftMargin
        val startPointY = max(middleYPointRightAngles, rectTop)
        val startPointXPath = rectRight + leftMargin
        val startPointYPath = max(middleYPointRightAngles, rectTop)
        tempX = startPointXPath
        tempY = startPointYPath
        val defaultEndPointX = rectRight * 3f
        val defaultEndPointY = middleYPointBottomEnd
        val endPointX = defaultEndPointX
        val endPointY = defaultEndPointY
        val endPointXPath = defaultEndPointX
        val endPointYPath = defaultEndPointY

        val coefficient = MIDDLE_Y_COEFFICIENT_1

        // For example, titleY = 400 and rectTop = 100 give startPointY = 200, middleY = 400 * 0.63
        // = 252 and middleY2 = 252 + 80 = 332.
        val middleY = if (rectTop > startPointY) {
            titleY * coefficient
        } else {
            titleY * MIDDLE_Y_COEFFICIENT_2
        }

        val middleY2 = middleY + titleY * MIDDLE_Y_COEFFICIENT_3

        canvas?.drawCircle(startPointX, startPointY, smallCircleRadius, dotPaint)
        // Here path holds only the start point and draw() appends the segments; path2 is the full
        // curve and is used only for measuring.
        path.moveTo(startPointXPath, startPointYPath)
        path2.moveTo(tempX, tempY)
        path2.cubicTo(middleXPoint2, middleY, middleXPoint1, middleY2, endPointX, endPointY)
        canvas?.drawCircle(
            endPointXPath,
            endPointYPath,
            smallCircleRadius,
            dotPaint
        )
        canvas?.apply {
            save()
            translate(endPointXPath, endPointYPath)
        }
        canvas?.restore()
        // Sample evenly spaced points along the curve for the animated dashed line
        val pathMeasure = PathMeasure(path2, false)
        val step = pathMeasure.length / PATH_POINTS_COUNT
        var currentDistance = START_POINT.toFloat()
        for (i in START_POINT until PATH_POINTS_COUNT) {
            val pos = FloatArray(2)
            val tg = FloatArray(2)
            // getPosTan writes the position into pos and the tangent is discarded; a new array for
            // each index keeps the stored points separate.
            pathMeasure.getPosTan(currentDistance, pos, tg)
            pathPoints[i] = pos
            currentDistance += step
        }
    }

    /**
     * Resolves one dimension: EXACTLY takes the spec size, AT_MOST caps defaultSize at the spec
     * size, and UNSPECIFIED keeps defaultSize.
     */
    private fun measureDimension(defaultSize: Int, measureSpec: Int): Int {
        var result = defaultSize

        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            // The child can be as large as it wants up to the specified size.
            result = min(result, specSize)
        }

        return result
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.apply {
            // The offscreen layer confines the XOR to the fill and the rectangle, so the hole
            // shows what is already on the canvas, including this view's background, instead of
            // being XOR-ed with it.
            val layer = saveLayer(null, null)
            drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), fillPaint)
            val rect = RectF(rectLeft, rectTop, rectRight, rectBottom)
            // The radii array holds x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the right-hand corners are rounded.
            val cornerRadius = context.dp(14f)
            val cornerRadii =
                floatArrayOf(
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f
                )
            val path = Path()
            path.addRoundRect(
                rect,
                cornerRadii,
                Path.Direction.CW
            )
            drawPath(path, fillPaint)
            restoreToCount(layer)
            // Dots and curve are drawn after the layer is restored, so XOR does not touch them;
            // this call also resets path to the start point, which the loop below extends.
            buildPinPath(canvas)
            // Starts at 1 because point 0 sits at distance 0, the start already in path; with
            // pathProgress at 0 or 1 nothing is added.
            for (i in 1 until pathProgress) {
                this@PinHintView.path.lineTo(pathPoints[i]!![0], pathPoints[i]!![1])
            }
            drawPath(this@PinHintView.path, strokePaint)
        }
    }

    /**
     * Each call builds a new AnimatorSet around the same three animators and attaches a new end
     * listener; the view is made visible first so its frames are drawn.
     */
    fun playAnimation(
        endAnimationListener: (() -> Unit)
    ) {
        visibility = VISIBLE
        animatorSet = AnimatorSet().apply {
            playTogether(
                invalidateAnimator,
                alphaAnimator,
                pathAnimator
            )
        }
        animatorSet?.addListener(
            AnimationEndListener(
                endAnimationListener
            )
        )
        animatorSet?.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired size is only the minimum size plus padding, so under wrap_content, with no
        // minimum size or background, the view gets just its padding.
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        // Measure width and height
        val w = measureDimension(desiredWidth, widthMeasureSpec)
        val h = measureDimension(desiredHeight, heightMeasureSpec)

        // We MUST do this call. It actually sets the measured dimensions
        setMeasuredDimension(w, h)
    }

    companion object {
        private const val START_POINT = 0
        private const val MIN_ALPHA = 0
        private const val MAX_ALPHA = 255
        /**
         * Number of sampled points, and the end value of both the path and the invalidate
         * animators.
         */
        private const val PATH_POINTS_COUNT = 20
        private const val ANIMATION_DURATION = 500L
        private const val MIDDLE_Y_COEFFICIENT_1 = 0.43f
        private const val MIDDLE_Y_COEFFICIENT_2 = 0.63f
        private const val MIDDLE_Y_COEFFICIENT_3 = 0.2f
    }
}
