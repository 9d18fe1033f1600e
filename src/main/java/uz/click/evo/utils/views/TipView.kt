/*
 * Draws a dimmed overlay with a see-through hole around a highlighted circle or rectangle, then a
 * label joined to that shape by a dotted curve. The caller sets the geometry fields, `type`,
 * `textAlign` and `text`, then calls `show`, which runs three 500 ms animators together. The alpha
 * animator fades in the outline, markers and label. The path animator raises `pathProgress` from 0
 * to 20, and the invalidate animator redraws every frame. On each frame `draw` cuts the hole in a
 * saved layer, and `drawTipText` rebuilds the curve and re-samples `points`. `draw` then joins the
 * first `pathProgress` samples.
 */
package uz.click.evo.utils.views

import android.animation.Animator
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
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import uz.myid.android.sdk.ColorResIds
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.dpToPxFloat
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.FontRes

/**
 * Sizes itself through `onMeasure`, and on a size change scales the label text to its height.
 */
class TipView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * `radius`, `centerX` and `centerY` drive the CIRCLE shape and the LEFT_TOP and RIGHT_TOP
     * labels. The `rect*` fields drive both rectangle shapes and the RIGHT_BOTTOM and BOTTOM_RIGHT
     * labels. All are in view pixels.
     */
    var radius = 0f
    var rectTop = 0f
    var rectLeft = 0f
    var rectRight = 0f
    var rectBottom = 0f
    var centerX = 0f
    var centerY = 0f
    /**
     * Holds the set built by the latest `show` call.
     */
    private var animatorSet: AnimatorSet? = null

    companion object {
        val DEFAULT_SHAPE = ShapeType.ROUNDED_RECTANGLE
        val DEFAULT_ARROW_SIZE = 8
        val DEFAULT_TEXT_ALIGN = TextAlign.LEFT_TOP

        /**
         * These helpers are called from the update listeners set up in `setupAnimators`; each one
         * only copies a value or invalidates the view.
         */
        private fun onInvalidateUpdate(view: TipView, animator: ValueAnimator) {
            view.invalidate()
        }

        private fun onPathUpdate(view: TipView, animator: ValueAnimator) {
            // The cast to Int holds because the "PATH" holder is built with `ofInt`.
            view.pathProgress = animator.getAnimatedValue("PATH") as Int
        }

        private fun onAlphaUpdate(view: TipView, animator: ValueAnimator) {
            view.animatedAlpha = animator.getAnimatedValue("ALPHA") as Int
        }
    }

    var type = DEFAULT_SHAPE
    var textAlign = DEFAULT_TEXT_ALIGN
    /**
     * Copied into the stroke, fill and text paints at the start of every `draw`, running from 0 to
     * 255.
     */
    private var animatedAlpha = 0
    var text = ""
    /**
     * Number of sampled points joined by the dotted line; it runs from 0 to 20.
     */
    private var pathProgress = 0
    private var bgColor = ContextColors.getColor(context, R.color.tipBackground)
    /**
     * Resolved from the theme in `init`, and used only by the BOTTOM_RIGHT label.
     */
    private var themeColor = 0

    // Sampled points along the curve, revealed one by one while animating
    private var points = Array<FloatArray?>(20) { null }

    private val path = Path()
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = resources.displayMetrics.density
        // Starts fully transparent, so the outline stays hidden until the alpha animation runs.
        alpha = 0
    }
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = Color.WHITE
        strokeWidth = resources.displayMetrics.density
        alpha = 0
    }
    var textPaint = TextPaint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textSize = 14 * resources.displayMetrics.density
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.CENTER
        typeface = Typeface.MONOSPACE
        strokeWidth = resources.displayMetrics.density / 3.0f
        alpha = 0
    }
    // XOR mode cuts the highlighted shape out of the overlay
    private val bgPaint = Paint().apply {
        isAntiAlias = true
        // Where an opaque XOR source is drawn over opaque pixels already in the layer, the result
        // is transparent, which is what makes the second shape a hole.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        style = Paint.Style.FILL_AND_STROKE
        color = bgColor
        strokeWidth = this@TipView.resources.displayMetrics.density
    }

    var curvePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // A 1 px dash followed by a 16 px gap, drawn with round caps, shows as a row of dots.
        pathEffect = DashPathEffect(floatArrayOf(1f, 16f), 0f)
        strokeWidth = 1.5f * this@TipView.resources.displayMetrics.density
        isAntiAlias = true
    }

    private val alphaAnimator = ValueAnimator()
    private val pathAnimator = ValueAnimator()
    private val invalidateAnimator = ValueAnimator()

    init {
        setupAnimators()
        // Replaces the MONOSPACE typeface set in the `textPaint` initializer.
        textPaint.typeface = FontLoader.loadFont(context, FontRes.REGULAR)
        val typedValue = TypedValue()
        // Resolves the theme attribute with references followed, so `data` holds the final color
        // value.
        context.theme.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
        themeColor = typedValue.data
    }

    private fun setupAnimators() {
        val alphaValue = PropertyValuesHolder.ofInt("ALPHA", 0, 255)
        // Both the path and invalidate holders count 0 to 20 over 500 ms. Only the path value is
        // read; the invalidate animator's updates just trigger redraws.
        val pathValue = PropertyValuesHolder.ofInt("PATH", 0, 20)
        val invalidateValue = PropertyValuesHolder.ofInt("INVALIDATE", 0, 20)

        alphaAnimator.run {
            setValues(alphaValue)
            duration = 500
            interpolator = AccelerateInterpolator()
            addUpdateListener { onAlphaUpdate(this@TipView, it) }
        }

        pathAnimator.run {
            setValues(pathValue)
            duration = 500
            interpolator = LinearInterpolator()
            addUpdateListener { onPathUpdate(this@TipView, it) }
        }

        invalidateAnimator.run {
            setValues(invalidateValue)
            duration = 500
            addUpdateListener { onInvalidateUpdate(this@TipView, it) }
        }

    }

    /**
     * Reveal progress depends on `pathProgress`, and the points it indexes are recomputed by
     * `drawTipText` during this same call.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        strokePaint.alpha = animatedAlpha
        fillPaint.alpha = animatedAlpha
        textPaint.alpha = animatedAlpha

        // The overlay and hole are drawn into an offscreen layer, so XOR only combines them with
        // each other and not with whatever lies beneath the view.
        val layer = canvas.saveLayer(null, null)
        when (type) {
            ShapeType.CIRCLE -> {
                canvas.run {
                    // Fills the whole view with the overlay color; the same-color shape drawn next
                    // removes itself from this fill.
                    drawRect(RectF(0f, 0f,
                            this@TipView.width.toFloat(),
                            this@TipView.height.toFloat()), bgPaint)
                    drawCircle(centerX, centerY, radius, bgPaint)
                    drawCircle(centerX, centerY, radius, strokePaint)
                }
            }
            ShapeType.RECTANGLE -> {
                canvas.run {
                    drawRect(RectF(0f, 0f, this@TipView.width.toFloat(), this@TipView.height.toFloat()), bgPaint)
                    val rectF = RectF(rectLeft, rectTop, rectRight, rectBottom)
                    drawRect(rectF, bgPaint)
                    drawRect(rectF, strokePaint)
                }
            }
            ShapeType.ROUNDED_RECTANGLE -> {
                canvas.run {
                    drawRect(RectF(0f, 0f, this@TipView.width.toFloat(), this@TipView.height.toFloat()), bgPaint)
                    val rectF = RectF(rectLeft, rectTop, rectRight, rectBottom)
                    val r = context.dpToPxFloat(10f)
                    drawRoundRect(rectF, r, r, bgPaint)
                    drawRoundRect(rectF, r, r, strokePaint)
                }
            }
        }
        // Restoring composites the holed overlay onto the canvas before the label and curve are
        // drawn on top, unaffected by XOR.
        canvas.restoreToCount(layer)

        canvas.run {
            drawTipText(this)
            // `drawTipText` left `path` at the curve start, so this draws a polyline through
            // samples 1 to `pathProgress - 1`. At `pathProgress` 0 or 1 only the start is set and
            // no segment is drawn.
            for (i in 1 until pathProgress) path.lineTo(points[i]!![0], points[i]!![1])
            drawPath(path, curvePaint)
        }

    }

    /**
     * Draws the start and end markers and the label for the current alignment. It rebuilds
     * `curvePath` from the present geometry, then fills `points` with 20 samples along it for
     * `draw` to join.
     */
    private fun drawTipText(canvas: Canvas) {
        path.reset()
        val curvePath = Path()

        // Lines wrap at the full canvas width, whatever the label's horizontal offset.
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, canvas.width).run {
            setAlignment(Layout.Alignment.ALIGN_NORMAL)
            setIncludePad(false)
            setLineSpacing(8f, 1f)
            build()
        }

        var dx: Float
        var dy: Float
        when (textAlign) {
            TextAlign.LEFT_TOP -> {
                // Marker dots get a radius of 5% of the highlight radius.
                val r = radius * 0.05f
                canvas.drawCircle(centerX - radius, centerY, r, fillPaint)

                // `path` only gets its starting point here; the curve itself lives in `curvePath`,
                // and `path` is extended later from the samples.
                path.moveTo(centerX - radius, centerY)
                curvePath.moveTo(centerX - radius, centerY)

                curvePath.cubicTo(centerX - 2 * radius, centerY - 2 * radius,
                        centerX + radius, centerY - 2 * radius,
                        centerX - 0.05f * centerX, centerY - 3 * radius)

                dy = centerY - 3 * radius
                dx = centerX
                var dyLabel = centerY - 4.25f * radius
                canvas.drawCircle(dx, dy, r, fillPaint)
                canvas.save()
                // Move the label up when it does not fit above the curve end
                if (staticLayout.height > (-dyLabel - -dy)) dyLabel = (dyLabel - (staticLayout.height - (-dyLabel - -dy))).let { it - it * 0.1f }
                canvas.translate(dx, dyLabel)
                staticLayout.draw(canvas)
                canvas.restore()
            }

            // Mirrors LEFT_TOP: the curve starts at the circle's right edge and its end point lies
            // 5% of `centerX` to the right instead of the left.
            TextAlign.RIGHT_TOP -> {
                val r = radius * 0.05f
                canvas.drawCircle(centerX + radius, centerY, r, fillPaint)
                path.moveTo(centerX + radius, centerY)

                curvePath.moveTo(centerX + radius, centerY)
                curvePath.cubicTo(centerX + 2 * radius, centerY - 2 * radius,
                    centerX - radius, centerY - 2 * radius,
                    centerX + 0.05f * centerX, centerY - 3 * radius)
                dy = centerY - 3 * radius
                dx = centerX
                var dyLabel = centerY - 4.25f * radius
                canvas.drawCircle(dx, dy, r, fillPaint)
                canvas.save()
                if (staticLayout.height > (-dyLabel - -dy)) dyLabel = (dyLabel - (staticLayout.height - (-dyLabel - -dy))).let { it - it * 0.1f }
                canvas.translate(dx, dyLabel)
                staticLayout.draw(canvas)
                canvas.restore()
            }

            // Draws nothing and leaves `curvePath` empty, so the sampling below measures a
            // zero-length path.
            TextAlign.LEFT_BOTTOM -> Unit

            TextAlign.RIGHT_BOTTOM -> {
                // Starts at the middle of the rectangle's right edge, with a marker radius of 5%
                // of the rectangle height.
                canvas.drawCircle(rectRight, rectBottom - (rectBottom - rectTop) / 2f, (rectBottom - rectTop) * 0.05f, fillPaint)
                path.moveTo(rectRight, rectBottom - (rectBottom - rectTop) / 2f)

                curvePath.moveTo(rectRight, rectBottom - (rectBottom - rectTop) / 2f)
                curvePath.cubicTo(
                    rectRight + (rectRight / 2f), rectBottom + (rectBottom * 0.15f),
                    rectLeft + (rectRight - rectLeft) / 4f, rectBottom + (rectBottom * 0.25f),
                    rectRight - (rectRight - rectLeft) / 2f + (rectRight - (rectRight - rectLeft) / 2f) * 0.02f,
                    rectBottom + (rectBottom * 0.5f) + (rectBottom + (rectBottom * 0.5f)) * 0.0125f)
                dx = rectRight - (rectRight - rectLeft) / 2f
                // The curve ends under the rectangle's horizontal center at 1.5 × `rectBottom`,
                // and the label starts at 1.55 × `rectBottom`.
                dy = rectBottom + (rectBottom * 0.5f)
                canvas.drawCircle(dx, dy, (rectBottom - rectTop) * 0.05f, fillPaint)
                canvas.save()
                canvas.translate(
                    rectRight - (rectRight - rectLeft) / 2f,
                    rectBottom + (rectBottom * 0.55f))
                staticLayout.draw(canvas)
                canvas.restore()
            }

            TextAlign.BOTTOM_RIGHT -> {
                // These paint changes are not reverted, so later draws in any alignment keep the
                // theme color and bold font.
                fillPaint.color = themeColor
                curvePaint.color = themeColor
                textPaint.color = themeColor
                textPaint.typeface = FontLoader.loadFont(context, FontRes.BOLD)
                dx = rectLeft + (rectRight - rectLeft) / 2f
                dy = rectBottom
                canvas.drawCircle(dx, dy, (rectBottom - rectTop) * 0.05f, fillPaint)
                path.moveTo(dx, rectBottom)
                curvePath.moveTo(dx, rectBottom)
                // Starts at the middle of the rectangle's bottom edge and ends on the same x, 25
                // px above the view's bottom.
                curvePath.cubicTo(dx * 1.5f, rectBottom + (height / 4f),
                    dx * 0.5f, rectBottom + (height / 3f),
                    dx, height - 25f)
                dy = height - 25f
                canvas.drawCircle(dx, dy, (rectBottom - rectTop) * 0.05f, fillPaint)
                canvas.save()
                // The label top is placed at 2.05 × `rectBottom`, not relative to the curve end.
                canvas.translate(dx, rectBottom * 2.05f)
                staticLayout.draw(canvas)
                canvas.restore()
            }
        }

        // Sample the curve at 20 evenly spaced positions
        val pathMeasure = PathMeasure(curvePath, false)
        val length = pathMeasure.length
        // Offsets run from 0 to 19 × step, so the last sample sits at 95% of the length. For a 200
        // px curve the step is 10 and the offsets are 0, 10, …, 190.
        val step = length / 20
        var offset = 0f
        repeat(20) {
            points[it] = floatArrayOf(0f,0f)
            // A fresh array receives the tangent, which is not used; only the position matters.
            pathMeasure.getPosTan(offset, points[it], FloatArray(2))
            offset += step
        }
    }

    /**
     * EXACTLY returns the given size, AT_MOST caps the desired size at it, and any other mode
     * returns the desired size.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> Math.min(desiredSize, specSize)
            MeasureSpec.UNSPECIFIED -> desiredSize
            else -> desiredSize
        }
    }

    /**
     * Each call builds a new set from the same three animators and starts them together.
     * `endAnimationListener` runs when the set ends.
     */
    fun show(endAnimationListener: () -> Unit) {
        visibility = View.VISIBLE
        animatorSet = AnimatorSet().also {
            it.playTogether(invalidateAnimator, alphaAnimator, pathAnimator)
        }.also {
            it.addListener(AnimationEndListener(endAnimationListener))
        }
        animatorSet?.start()
    }

    /**
     * Only the end callback is forwarded; start, repeat and cancel are ignored.
     */
    class AnimationEndListener(private val listener: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) = Unit
        override fun onAnimationEnd(animation: Animator?) = listener()
        override fun onAnimationCancel(animation: Animator?) = Unit
        override fun onAnimationStart(animation: Animator?) = Unit
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired size is just the suggested minimum plus padding, so the view normally relies
        // on its layout parameters for its size.
        val finalWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val finalHeight = suggestedMinimumHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            measureDimension(finalWidth, widthMeasureSpec),
            measureDimension(finalHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sets the text to 4% of the view height, so a 2000 px tall view draws 80 px text.
        textPaint.textSize = h * 0.04f
    }

    fun setBgColor(color: Int) {
        // Only the paint changes, not `bgColor`. The new color applies from the next draw.
        this.bgPaint.color = color
    }

}
