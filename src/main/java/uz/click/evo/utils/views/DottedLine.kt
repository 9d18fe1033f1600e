/*
 * Animates a dotted curve that bends from a point 32dp left or right of centre down to the bottom
 * middle of the view, ending in a dot that grows there. computePath samples 40 evenly spaced
 * points along the curve; the animator moves pathSize from 0 to 40 and radius from 0 to 1 over 750
 * ms, and onDraw joins the first pathSize points and draws the circle. onSizeChanged sets the
 * centre those points depend on, so it has to run before startAnimation for the curve to sit in
 * the middle.
 */
package uz.click.evo.utils.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.core.content.ContextCompat

import uz.click.evo.R
import uz.click.sdui.utils.Utils as DimensionUtils

import kotlin.math.min

class DottedLine(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    private var startX = 0F
    private var baseX = 0F
    private var startY = 0F
    private var endY = 0F
    private var radius = 0F

    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // 1px dashes with 16px gaps and round caps render as a row of dots.
        pathEffect = DashPathEffect(floatArrayOf(1F, 16F), 0F)
        strokeWidth = 2 * resources.displayMetrics.density
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.dotted_line)
    }

    private var circlePaint: Paint = Paint().apply {
        isAntiAlias = true
        alpha = 0
        color = ContextCompat.getColor(context, R.color.dotted_line)
    }

    private val animator = ValueAnimator()
    private val path = Path()
    /**
     * width and height are 0 at construction, so these hold 0 until onSizeChanged sets them.
     */
    private var centerX = width / 2F
    private var centerY = height / 2F

    private var points = arrayOfNulls<FloatArray>(40)
    /**
     * Picks the side of centre the curve starts on; read only by computePath.
     */
    var left = true
    /**
     * Number of sampled points onDraw connects, 0 to 40, driven by the animator.
     */
    var pathSize = 0

    init {
        setupAnimator()
    }

    private fun setupAnimator() {
        val pathHolder = PropertyValuesHolder.ofInt("PATH", 0, 40)
        val radiusHolder = PropertyValuesHolder.ofFloat("RADIUS", 0F, 1F)
        animator.setValues(pathHolder, radiusHolder)

        animator.duration = 750L
        animator.interpolator = AccelerateInterpolator()
        animator.removeAllUpdateListeners()
        // Each frame copies both animated values into fields and redraws.
        animator.addUpdateListener { animation ->
            pathSize = animation.getAnimatedValue("PATH") as Int
            radius = animation.getAnimatedValue("RADIUS") as Float

            invalidate()
        }
    }

    /**
     * The curve starts 32dp down, bends towards the centre through a control point 8dp lower,
     * meets the centre line at 63dp, then runs straight down to 99.5% of the height. Samples are
     * length / 40 apart starting at 0, so the last lies at 39/40 of the length.
     */
    private fun computePath() {
        startY = DimensionUtils.dpToPx(context, 32F)
        baseX = centerX
        endY = DimensionUtils.dpToPx(context, 64F)

        if (left) startX = centerX - DimensionUtils.dpToPx(context, 32F)
        else startX = centerX + DimensionUtils.dpToPx(context, 32F)

        val tempPath = Path()
        tempPath.moveTo(startX, startY)
        tempPath.quadTo(
            baseX,
            startY + DimensionUtils.dpToPx(context, 8F),
            baseX,
            endY - DimensionUtils.dpToPx(context, 1F)
        )
        tempPath.lineTo(baseX, height - height * 0.005F)

        val pathMeasure = PathMeasure(tempPath, false)

        val distance = pathMeasure.length / 40
        var currentDistance = 0F

        for (i in 0 until 40) {
            val data = FloatArray(2)
            pathMeasure.getPosTan(currentDistance, data, FloatArray(2))
            points[i] = data
            currentDistance += distance
        }
    }

    /**
     * EXACTLY takes the spec size, AT_MOST the smaller of the two, anything else the desired size:
     * 100 desired under AT_MOST 80 gives 80.
     */
    private fun resolveMeasuredSize(
        size: Int, measureSpec: Int
    ): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        var result = size

        if (specMode == MeasureSpec.EXACTLY) result = specSize
        else if (specMode == MeasureSpec.AT_MOST) result = min(size, specSize)

        return result
    }

    /**
     * Resamples the path for the current side and size before playing the animation.
     */
    fun startAnimation() {
        computePath()

        val animatorSet = AnimatorSet()

        animatorSet.playSequentially(listOf<Animator>(animator))
        animatorSet.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()
        path.moveTo(startX, startY)

        // Starts at 1 because points[0] is the move-to start; index 39 is the highest read.
        for (i in 1 until pathSize) {
            path.lineTo(points[i]!![0], points[i]!![1])
        }

        canvas.drawPath(path, strokePaint)
        // Dot just above the bottom centre, growing to 6.5 px radius as the animation ends.
        canvas.drawCircle(
            centerX, height - height * 0.015F, radius * 6.5F, circlePaint
        )
    }

    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        // Only padding and minimum size are requested, so the size comes mostly from the parent's
        // spec.
        var desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        var desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        desiredWidth = resolveMeasuredSize(desiredWidth, widthMeasureSpec)
        desiredHeight = resolveMeasuredSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        centerX = measuredWidth / 2F
        centerY = measuredHeight / 2F

        computePath()
    }

    companion object
}
