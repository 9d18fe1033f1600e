/*
 * A custom View that draws one pie-chart slice. The slice is a wedge filled with a radial
 * gradient, with small circles at the two outer corners, a percent label inside it, and optionally
 * an animated dotted leader curve up to a value and label text above the pie. The caller sets the
 * public geometry fields and setSliceData, then calls drawPieSlice. That stores the angles and
 * runs initParams, which caches every point, text size and curve sample that draw reads on each
 * frame. animateCurve starts a one-shot ValueAnimator whose updates set how many curve points are
 * drawn, the text alpha and a horizontal text offset. checkBounds hit-tests against the path built
 * by the latest draw.
 */
package uz.click.evo.utils.views

import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

import uz.click.evo.R

class PieSliceView
    /**
     * Generates the (Context) and (Context, AttributeSet) constructors so the view can be created
     * from code or inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
        // draw reads value, label and percent from here. With the curve shown it dereferences this
        // with !!, so setSliceData must be called before the curve is animated.
        var pieSliceData: PieSliceData? = null

        // Angles are in degrees, clockwise from 3 o'clock, as Canvas and Path arcs use. 180 is 9
        // o'clock and 270 is 12 o'clock.
        private var startAngle: Float = 0.0f
        private var sweepAngle: Float = 0.0f
        // The centre, radii and gradient colours below must be set before drawPieSlice, because
        // initParams reads them once and caches the results.
        var sliceCenterY: Float = 0.0f
        var sliceCenterX: Float = 0.0f
        var sliceRadius = 0.0f
        var maxRadius = 0.0f
        var minRadius = 0.0f
        var startColor = 0
        var endColor = 0
        // Points on the circle of radius sliceRadius at the slice's start, bisector and end
        // angles, in view coordinates.
        private var startX: Float = 0.0f
        private var startY: Float = 0.0f
        private var midX: Float = 0.0f
        private var midY: Float = 0.0f
        private var endX: Float = 0.0f
        private var endY: Float = 0.0f
        // Centre anchor for the percent text inside the slice.
        private var textX: Float = 0.0f
        private var textY: Float = 0.0f
        // Number of curve samples currently drawn, animated from 0 to PATH_POINT_COUNT.
        private var pathCurveSize: Int = 0
        private var drawCurve: Boolean = false
        // Alpha for the value and label text, faded in together with the curve.
        private var pathTextAlpha: Int = 0
        private var maskedSlice: Boolean = false

        // Start of the leader curve; a small dot is drawn here.
        private var curveX = 0.0f
        private var curveY = 0.0f
        // Starts as nulls and is only filled by initParams. drawPieSlice must therefore run before
        // animateCurve, or draw reaches a null entry.
        private var curvePositions = Array<FloatArray?>(PATH_POINT_COUNT) { null }
        private var curvePath = Path()
        private var path = Path()
        // Replaced by the caller's own RectF instance in drawPieSlice; it is the oval the wedge
        // arc follows.
        private var rectF: RectF = RectF()

        private val animatorSet = AnimatorSet()
        private val pathAnimator = ValueAnimator()

        // Radius of the corner circles, set to 8% of sliceRadius.
        private var edgeRadius: Float = 0.0f
        // The slice start minus the corner offset angle; draw begins the arc here. toAngle is the
        // sweep shortened by the same offset.
        private var fromAngle: Float = 0.0f
        private var toAngle: Float = 0.0f
        // Corner circle centres and the helper points used for the filler triangles in draw; all
        // are recomputed by initParams.
        private val bottomEdgePoint = PointF()
        private val bottomEdgeControlPoint1 = PointF()
        private val bottomEdgeControlPoint2 = PointF()
        private val topEdgePoint = PointF()
        private val topEdgeControlPoint1 = PointF()
        private val topEdgeControlPoint2 = PointF()
        // Currency or unit suffix appended after the formatted value.
        private var abbr: String = ""

        // The gradient shader is attached in initParams. The 3dp stroke slightly widens the filled
        // wedge.
        private val piePaint: Paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 3f * resources.displayMetrics.density
        }

        // Drawn under piePaint with the same path; its shadow layer is chosen per quadrant in
        // setShadow.
        private val pieShadowPaint: Paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 3f * resources.displayMetrics.density
        }

        // Overlay painted over the whole slice, including its percent text, while maskedSlice is
        // set.
        private val pieMaskPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 3f * resources.displayMetrics.density
        }

        // Bold paint for the percent number; its size is rescaled from sliceRadius in initParams.
        private val textPaint: Paint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = 18f * resources.displayMetrics.density
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = resources.displayMetrics.density / 3f
            alpha = 255
        }

        // Paint for the slice label above the pie. Its alignment is switched between LEFT and
        // RIGHT in draw.
        private val labelPaint: Paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.black_3f3e_100)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = 18f * resources.displayMetrics.density
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = resources.displayMetrics.density / 3f
            alpha = 255
        }

        // Paint for the formatted value line, drawn just above the label.
        private val balancePaint: Paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.black_3f3e_100)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = 18f * resources.displayMetrics.density
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = resources.displayMetrics.density / 3f
            alpha = 255
        }

        // Paint for the "%" sign that follows the percent number.
        private val percentPaint: Paint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = 18f * resources.displayMetrics.density
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = resources.displayMetrics.density / 3f
            alpha = 255
        }

        // Stroke for the leader curve. The dash pattern and round cap are combined with a corner
        // effect in init.
        private val curvePaint: Paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 1.5f * resources.displayMetrics.density
            isAntiAlias = true
        }

        // Fill paint for the dot at the curve start.
        private val curveCirclePaint: Paint = Paint().apply {
            strokeWidth = 2f * resources.displayMetrics.density
            isAntiAlias = true
        }

        // Always one decimal and at least one integer digit. For example, 7.26 gives "7.3" and
        // 0.04 gives "0.0".
        private val percentFormatter: DecimalFormat = DecimalFormat("###,###,##0.0")
        // Up to two decimals, with none shown for whole numbers. After init, groups are split by
        // spaces, so 1234567 gives "1 234 567".
        private val valueFormatter: DecimalFormat = DecimalFormat("###,###.##")

        init {
            curveCirclePaint.color = ContextCompat.getColor(context, R.color.successColor)
            curvePaint.color = ContextCompat.getColor(context, R.color.successColor)
            textPaint.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
            percentPaint.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
            balancePaint.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
            labelPaint.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
            pieMaskPaint.color = ContextCompat.getColor(context, R.color.pieShadowLayer)
            // A 1px dash with a 16px gap and a round cap renders as a row of dots.
            val dashPathEffect: PathEffect = DashPathEffect(floatArrayOf(1f, 16f), 0.0f)
            // Rounds the joins of the sampled polyline so the leader reads as a smooth curve.
            val cornerPathEffect: PathEffect = CornerPathEffect(50.0f)
            curvePaint.pathEffect = ComposePathEffect(cornerPathEffect, dashPathEffect)
            // Only the grouping separator is overridden; the decimal separator stays that of the
            // default locale.
            val symbols = DecimalFormatSymbols().apply { groupingSeparator = ' ' }
            valueFormatter.decimalFormatSymbols = symbols
            valueFormatter.groupingSize = 3
            abbr = context.getString(R.string.abbr)
            initAnimations()
            // Software rendering is needed for setShadowLayer on shapes, which
            // hardware-accelerated canvases on older Android versions draw only for text.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        // Rebuilds the wedge path on every call from the points cached by initParams. It then
        // draws the shadow, the fill, the optional curve with its text, the percent text and
        // finally the mask.
        override fun draw(canvas: Canvas?) {
            super.draw(canvas)
            // The same path object is reused by checkBounds, so it must hold the slice's outline
            // after each draw.
            path.reset()

            with(path) {
                moveTo(sliceCenterX, sliceCenterY)
                // Because the subpath starts at the centre, arcTo adds the straight line out to
                // the arc start. The arc is shifted back by the corner offset angle.
                arcTo(rectF, fromAngle, sweepAngle)
                // This circle sits at sliceRadius − edgeRadius from the centre, in the direction
                // where the shifted arc ends. Its edge reaches the outer rim, which rounds that
                // corner.
                addCircle(bottomEdgePoint.x, bottomEdgePoint.y, edgeRadius, Path.Direction.CW)
                // Filled triangles from the centre through the control points cover the area
                // between the straight edges and the corner circles.
                moveTo(bottomEdgeControlPoint1.x, bottomEdgeControlPoint1.y)
                lineTo(sliceCenterX, sliceCenterY)
                lineTo(bottomEdgeControlPoint2.x, bottomEdgeControlPoint2.y)
                moveTo(sliceCenterX, sliceCenterY)
                lineTo(topEdgeControlPoint1.x, topEdgeControlPoint1.y)
                lineTo(topEdgePoint.x, topEdgePoint.y)
                lineTo(sliceCenterX, sliceCenterY)
                addCircle(topEdgePoint.x, topEdgePoint.y, edgeRadius, Path.Direction.CW)
            }

            // The shadow pass goes first so the gradient fill covers the shape itself and only the
            // blurred offset shows around it.
            canvas?.drawPath(path, pieShadowPaint)
            canvas?.drawPath(path, piePaint)

            if (drawCurve) {
                with(curvePath) {
                    reset()
                    moveTo(curveX, curveY)
                    // Starts at index 1 because sample 0 lies at the path start, which is already
                    // (curveX, curveY). pathCurveSize is at most 20, so the last index read is 19.
                    for (i in 1 until pathCurveSize) {
                        lineTo(curvePositions[i]!![0], curvePositions[i]!![1])
                    }
                }

                canvas?.drawPath(curvePath, curvePaint)
                // The dot radius is 8 raw pixels and is not scaled by density.
                canvas?.drawCircle(curveX, curveY, 8f, curveCirclePaint)

                balancePaint.alpha = pathTextAlpha
                labelPaint.alpha = pathTextAlpha
                // If the slice lies wholly between 9 and 12 o'clock, the text goes on the left,
                // left-aligned. The value sits at 1.15 × maxRadius above the centre and the label
                // at 1 × maxRadius.
                if (startAngle >= 180.0 && startAngle <= 270.0 && startAngle + sweepAngle <= 270.0f) {
                    balancePaint.textAlign = Paint.Align.LEFT
                    labelPaint.textAlign = Paint.Align.LEFT
                    // The x position is multiplied by the animated factor going from 0.9 to 1, so
                    // the text slides in to its place. For example, with centre x 500 and
                    // maxRadius 300 it moves from 261 to 290.
                    canvas?.drawText("${valueFormatter.format(pieSliceData?.value)} $abbr", (sliceCenterX - maxRadius * 0.7f) * textMotionFromLeft, sliceCenterY - maxRadius * 1.15f, balancePaint)
                    // A null or empty label falls back to the "others" string.
                    canvas?.drawText(pieSliceData!!.label.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.others), (sliceCenterX - maxRadius * 0.7f) * textMotionFromLeft, sliceCenterY - maxRadius, labelPaint)
                } else if (startAngle >= 180.0 && startAngle <= 270.0 && startAngle + sweepAngle >= 270.0f) {
                    if (startAngle + sweepAngle - 270.0f < 270.0f - startAngle) {
                        balancePaint.textAlign = Paint.Align.LEFT
                        labelPaint.textAlign = Paint.Align.LEFT
                        canvas?.drawText("${valueFormatter.format(pieSliceData?.value)} $abbr", (sliceCenterX - maxRadius * 0.7f) * textMotionFromLeft, sliceCenterY - maxRadius * 1.15f, balancePaint)
                        canvas?.drawText(pieSliceData!!.label.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.others), (sliceCenterX - maxRadius * 0.7f) * textMotionFromLeft, sliceCenterY - maxRadius, labelPaint)
                    } else {
                        balancePaint.textAlign = Paint.Align.RIGHT
                        labelPaint.textAlign = Paint.Align.RIGHT
                        canvas?.drawText("${valueFormatter.format(pieSliceData?.value)} $abbr", (sliceCenterX + maxRadius * 0.7f) * textMotionFromRight, sliceCenterY - maxRadius * 1.15f, balancePaint)
                        canvas?.drawText(pieSliceData!!.label.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.others), (sliceCenterX + maxRadius * 0.7f) * textMotionFromRight, sliceCenterY - maxRadius, labelPaint)
                    }
                } else {
                    // Slices outside the upper-left quadrant put right-aligned text on the right.
                    // Their x factor animates from 1.1 down to 1.
                    balancePaint.textAlign = Paint.Align.RIGHT
                    labelPaint.textAlign = Paint.Align.RIGHT
                    canvas?.drawText("${valueFormatter.format(pieSliceData?.value)} $abbr", (sliceCenterX + maxRadius * 0.7f) * textMotionFromRight, sliceCenterY - maxRadius * 1.15f, balancePaint)
                    canvas?.drawText(pieSliceData!!.label.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.others), (sliceCenterX + maxRadius * 0.7f) * textMotionFromRight, sliceCenterY - maxRadius, labelPaint)
                }
            }

            // The number is centred at textX, so it spans textX ± width/2. The "%" is centred at
            // textX + 0.75 × width, a quarter width past the number's right edge.
            val textWidth = textPaint.measureText(percentFormatter.format(pieSliceData?.percent))
            canvas?.drawText(percentFormatter.format(pieSliceData?.percent), textX, textY, textPaint)
            canvas?.drawText("%", textX + textWidth * 0.75f, textY, percentPaint)
            // Painted last so it covers both the fill and the percent text.
            if (maskedSlice) canvas?.drawPath(path, pieMaskPaint)
        }

        // The public entry point for geometry. It stores the angles, recomputes all cached drawing
        // state and requests a redraw.
        fun drawPieSlice(
            rectF: RectF,
            startAngle: Float,
            sweepAngle: Float,
        ) {
            this.rectF = rectF
            // Only one 360 is subtracted, so 370 becomes 10 but 730 becomes 370.
            this.startAngle = if (startAngle > 360.0f) (startAngle - 360.0f) else startAngle
            this.sweepAngle = sweepAngle
            initParams()
            invalidate()
        }

        // Sets the measured size directly without running a measure pass.
        fun setDimensions(
            sliceWidth: Int,
            sliceHeight: Int,
        ) {
            setMeasuredDimension(sliceWidth, sliceHeight)
        }

        // Runs only while no curve is shown, so repeated calls do nothing until clearCurve. The
        // animator drives the curve growth and the text fade and slide.
        fun animateCurve() {
            if (!drawCurve) {
                drawCurve = true
                animatorSet.playTogether(pathAnimator)
                animatorSet.start()
            }
        }

        fun setSliceData(pieSliceData: PieSliceData) {
            this.pieSliceData = pieSliceData
        }

        // Tests whether a view-space point lies inside the path from the latest draw. The
        // coordinates are truncated to ints. Before the first draw the path is empty and the
        // result is false.
        fun checkBounds(
            x: Float,
            y: Float,
        ): Boolean {
            val bounds = RectF()
            path.computeBounds(bounds, true)
            val region = Region()
            // The region is clipped to the path's own bounds, so points outside that box are never
            // contained.
            region.setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
            val touch = Point(x.toInt(), y.toInt())
            return region.contains(touch.x, touch.y)
        }

        // Only hides the curve on the next redraw. It neither invalidates nor stops the animator.
        fun clearCurve() {
            drawCurve = false
        }

        // Like unmaskSlice, this takes effect on the next redraw, since neither calls invalidate.
        fun maskSlice() {
            maskedSlice = true
        }

        fun unmaskSlice() {
            maskedSlice = false
        }

        // Multipliers applied to the text x coordinate, set by the animator. They stay 0 until it
        // first runs.
        private var textMotionFromLeft: Float = 0.0f
        private var textMotionFromRight: Float = 0.0f

        // Derives every cached value from the angles and the public geometry fields. The order
        // matters: fromAngle must be set before the top control points, and curveX/Y before the
        // curve path.
        private fun initParams() {
            setShadow(startAngle, sweepAngle)

            // startColor sits at the centre and blends to endColor at maxRadius. CLAMP keeps
            // endColor beyond that.
            piePaint.shader =
                RadialGradient(
                    sliceCenterX,
                    sliceCenterY,
                    maxRadius,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP,
                )
            // Text sizes scale with the radii. With sliceRadius 200, maxRadius 300 and minRadius
            // 100, the sizes are 20px "%", 28px number, 42px value and 20px label.
            percentPaint.textSize = 10f.times(sliceRadius.div(100))

            textPaint.textSize = 14f.times(sliceRadius.div(100))
            balancePaint.textSize = 14f.times(maxRadius.div(100))
            labelPaint.textSize = 10f.times((maxRadius.plus(minRadius)).div(2).div(100))

            // Screen coordinates with y pointing down, so positive angles run clockwise.
            startX = sliceRadius.times(cos(Math.toRadians(startAngle.toDouble()))).plus(sliceCenterX).toFloat()
            startY = sliceRadius.times(sin(Math.toRadians(startAngle.toDouble()))).plus(sliceCenterY).toFloat()

            // A 270° slice places its percent text at half of minRadius along the bisector. Other
            // sweeps place it at the full minRadius.
            if (sweepAngle == 270.0f) {
                textX = minRadius.times(cos(Math.toRadians(startAngle.plus(sweepAngle.div(2.0)))).div(2)).plus(sliceCenterX).toFloat()
                textY = minRadius.times(sin(Math.toRadians(startAngle.plus(sweepAngle.div(2.0)))).div(2)).plus(sliceCenterY).toFloat()
            } else {
                textX = minRadius.times(cos(Math.toRadians(startAngle.plus(sweepAngle.div(2.0))))).plus(sliceCenterX).toFloat()
                textY = minRadius.times(sin(Math.toRadians(startAngle.plus(sweepAngle.div(2.0))))).plus(sliceCenterY).toFloat()
            }

            midX = sliceRadius.times(cos(Math.toRadians(startAngle.plus(sweepAngle.div(2.0))))).plus(sliceCenterX).toFloat()
            midY = sliceRadius.times(sin(Math.toRadians(startAngle.plus(sweepAngle.div(2.0))))).plus(sliceCenterY).toFloat()

            endX = sliceRadius.times(cos(Math.toRadians(startAngle.toDouble().plus(sweepAngle)))).plus(sliceCenterX).toFloat()
            endY = sliceRadius.times(sin(Math.toRadians(startAngle.toDouble().plus(sweepAngle)))).plus(sliceCenterY).toFloat()

            // For slices within the upper half, the curve starts halfway between the text anchor
            // and the arc midpoint.
            if (startAngle >= 180.0 && startAngle + sweepAngle <= 360.0) {
                curveX = textX.plus(midX).div(2.0f)
                curveY = textY.plus(midY).div(2.0f)
            } else if (sweepAngle >= 180.0) {
                // The chord midpoint is pulled a quarter of the way from the centre. With centre x
                // 500 and chord-mid x 700: (700 + 500)/2 = 600, then (600 + 500)/2 = 550.
                curveX = startX.plus(endX).div(2.0f).plus(sliceCenterX).div(2.0f).plus(sliceCenterX)
                    .div(2.0f)
                // Here y divides by 3 at the second step. With centre y 500 and chord-mid y 700:
                // (700 + 500)/3 = 400, then (400 + 500)/2 = 450.
                curveY = startY.plus(endY).div(2.0f).plus(sliceCenterY).div(3f).plus(sliceCenterY).div(2.0f)
            } else {
                curveX = startX.plus(endX).div(2.0f).plus(sliceCenterX).div(2.0f).plus(sliceCenterX)
                    .div(2.0f)
                curveY = startY.plus(endY).div(2.0f).plus(sliceCenterY).div(2.0f).plus(sliceCenterY)
                    .div(2.0f)
            }

            edgeRadius = sliceRadius.times(0.08f)

            // The ratio is 0.08 / 0.92 ≈ 0.087 for any positive radius, so the offset angle is
            // about 5°. With sliceRadius 0 the ratio is 0/0, and every value derived from it
            // becomes NaN.
            val base = edgeRadius.div(sliceRadius.minus(edgeRadius))
            val angle = asin(base.toDouble())
            toAngle = sweepAngle.minus(Math.toDegrees(angle).toFloat())
            fromAngle = startAngle.minus(Math.toDegrees(angle).toFloat())

            // BULARGA RADIUS****************************************************************************************
            val bottomEdgeAngle = Math.toRadians(360.0.minus(startAngle.plus(sweepAngle))).plus(angle)
            bottomEdgePoint.x = sliceRadius.minus(edgeRadius).times(cos(bottomEdgeAngle)).plus(sliceCenterX).toFloat()
            bottomEdgePoint.y = sliceCenterY.minus(sliceRadius.minus(edgeRadius).times(sin(bottomEdgeAngle))).toFloat()

            // Lies at edgeRadius / tan(offset) from the centre along the unshifted end direction.
            bottomEdgeControlPoint1.x =
                edgeRadius.toDouble().div(tan(angle)).times(cos(360.0.minus(startAngle.plus(sweepAngle)).times(Math.PI).div(180.0))).plus(sliceCenterX).toFloat()
            bottomEdgeControlPoint1.y =
                sliceCenterY.minus(edgeRadius.toDouble().div(tan(angle)).times(sin(360.0.minus(startAngle.plus(sweepAngle)).times(Math.PI).div(180.0)))).toFloat()

            bottomEdgeControlPoint2.x = sliceRadius.times(cos(bottomEdgeAngle)).plus(sliceCenterX).toFloat()
            bottomEdgeControlPoint2.y = sliceCenterY.minus(sliceRadius.times(sin(bottomEdgeAngle))).toFloat()
            // *****************************************************************************************************

            // YUQORIGA RADIUS***************************************************************************************
            val topEdgeAngle = Math.toRadians(360.0.minus(startAngle)).plus(angle)
            topEdgePoint.x = sliceRadius.minus(edgeRadius).times(cos(topEdgeAngle)).plus(sliceCenterX).toFloat()
            topEdgePoint.y = sliceCenterY.minus(sliceRadius.minus(edgeRadius).times(sin(topEdgeAngle))).toFloat()

            // The direction is the start angle minus twice the offset, one offset beyond the top
            // corner circle's centre.
            topEdgeControlPoint1.x =
                edgeRadius.toDouble().div(tan(angle)).times(cos(360.0.minus(startAngle).plus(startAngle.minus(fromAngle).times(2)).times(Math.PI).div(180.0))).plus(sliceCenterX).toFloat()
            topEdgeControlPoint1.y =
                sliceCenterY.minus(edgeRadius.toDouble().div(tan(angle)).times(sin(360.0.minus(startAngle).plus(startAngle.minus(fromAngle).times(2)).times(Math.PI).div(180.0))))
                    .toFloat()

            topEdgeControlPoint2.x = sliceRadius.times(cos(topEdgeAngle)).plus(sliceCenterX).toFloat()
            topEdgeControlPoint2.y = sliceCenterY.minus(sliceRadius.times(sin(topEdgeAngle))).toFloat()
            // *****************************************************************************************************

            val pathMachine = Path()
            pathMachine.moveTo(curveX, curveY)

            if (startAngle >= 180.0 && startAngle <= 270.0 && startAngle + sweepAngle <= 270.0f) {
                pathMachine.quadTo(
                    sliceCenterX.minus(maxRadius.times(1.2f)),
                    sliceCenterY.minus(maxRadius),
                    sliceCenterX.minus(maxRadius.times(0.7f)),
                    sliceCenterY.minus(maxRadius.times(1.1f)),
                )
                // For example, with centre (500, 500) and maxRadius 300, the quad ends at (290,
                // 170) and the line runs to (550, 170).
                pathMachine.lineTo(sliceCenterX.times(1.1f), sliceCenterY.minus(maxRadius.times(1.1f)))
            } else if (startAngle >= 180.0 && startAngle <= 270.0 && startAngle + sweepAngle >= 270.0f) {
                if (startAngle + sweepAngle - 270.0f < 270.0f - startAngle) {
                    pathMachine.quadTo(
                        sliceCenterX.minus(maxRadius.times(1.2f)),
                        sliceCenterY.minus(maxRadius),
                        sliceCenterX.minus(maxRadius.times(0.7f)),
                        sliceCenterY.minus(maxRadius.times(1.1f)),
                    )
                    pathMachine.lineTo(sliceCenterX.times(1.1f), sliceCenterY.minus(maxRadius.times(1.1f)))
                } else {
                    pathMachine.quadTo(
                        sliceCenterX.plus(maxRadius.times(1.2f)),
                        sliceCenterY.minus(maxRadius),
                        sliceCenterX.plus(maxRadius.times(0.7f)),
                        sliceCenterY.minus(maxRadius.times(1.1f)),
                    )
                    pathMachine.lineTo(sliceCenterX.times(0.9f), sliceCenterY.minus(maxRadius.times(1.1f)))
                }
            } else {
                pathMachine.quadTo(
                    sliceCenterX.plus(maxRadius.times(1.2f)),
                    sliceCenterY.minus(maxRadius),
                    sliceCenterX.plus(maxRadius.times(0.7f)),
                    sliceCenterY.minus(maxRadius.times(1.1f)),
                )
                pathMachine.lineTo(sliceCenterX.times(0.9f), sliceCenterY.minus(maxRadius.times(1.1f)))
            }

            // Takes 20 evenly spaced samples starting at distance 0. For a 200px path they fall at
            // 0, 10, …, 190, stopping one step short of the end.
            val pathMeasure = PathMeasure(pathMachine, false)
            val pathLength = pathMeasure.length
            val next = (1..20)
            var distance = 0f
            val increment = pathLength.div(next.count())
            // Always produces 20 entries, matching PATH_POINT_COUNT, which the draw loop and the
            // animator's end value rely on.
            curvePositions = next.map {
                val point = FloatArray(2)
                pathMeasure.getPosTan(distance, point, FloatArray(2))
                distance += increment
                point
            }.toTypedArray<FloatArray?>()
        }

        private fun initAnimations() {
            // One animator carries four named values. It runs linearly for 500 ms, and each update
            // copies them into fields and invalidates.
            val pathProperty: PropertyValuesHolder = PropertyValuesHolder.ofInt(PATH, 0, PATH_POINT_COUNT)
            val alphaProperty: PropertyValuesHolder = PropertyValuesHolder.ofInt(ALPHA, 0, 255)
            val motionLeftProperty: PropertyValuesHolder = PropertyValuesHolder.ofFloat(MOTION_LEFT, 0.9f, 1.0f)
            val motionRightProperty: PropertyValuesHolder = PropertyValuesHolder.ofFloat(MOTION_RIGHT, 1.1f, 1.0f)
            pathAnimator.setValues(pathProperty, alphaProperty, motionLeftProperty, motionRightProperty)
            pathAnimator.duration = PATH_ANIM_DURATION
            pathAnimator.interpolator = LinearInterpolator()
            pathAnimator.addUpdateListener {
                pathCurveSize = it.getAnimatedValue(PATH) as Int
                pathTextAlpha = it.getAnimatedValue(ALPHA) as Int
                textMotionFromLeft = it.getAnimatedValue(MOTION_LEFT) as Float
                textMotionFromRight = it.getAnimatedValue(MOTION_RIGHT) as Float
                invalidate()
            }
        }

        // Chooses the blur offset by which quadrant the slice starts in. Slices starting below
        // 180° match no branch and keep any earlier shadow layer.
        private fun setShadow(
            startAngle: Float,
            sweepAngle: Float,
        ) {
            when {
                startAngle >= 180.0 && startAngle <= 270.0 && startAngle + sweepAngle <= 270f -> {
                    pieShadowPaint.setShadowLayer(25f, 5f, -5f, ContextCompat.getColor(context, R.color.transparent))
                }
                startAngle >= 180.0 && startAngle <= 270.0 && startAngle + sweepAngle >= 270f -> {
                    pieShadowPaint.setShadowLayer(25f, 10f, 5f, ContextCompat.getColor(context, R.color.transparent))
                }
                startAngle >= 270.0 && startAngle <= 360.0 && startAngle + sweepAngle <= 360f -> {
                    pieShadowPaint.setShadowLayer(25f, 10f, 5f, ContextCompat.getColor(context, R.color.transparent))
                }
                startAngle >= 270.0 && startAngle <= 360.0 && startAngle + sweepAngle >= 360f -> {
                    pieShadowPaint.setShadowLayer(25f, 5f, 5f, ContextCompat.getColor(context, R.color.transparent))
                }
                // Since drawPieSlice subtracts 360 once, this branch is reached only for inputs
                // above 720.
                startAngle > 360f -> {
                    pieShadowPaint.setShadowLayer(25f, 0f, 5f, ContextCompat.getColor(context, R.color.transparent))
                }
            }
        }

        companion object {
            private const val PATH: String = "PATH"
            private const val ALPHA: String = "ALPHA"
            private const val MOTION_LEFT: String = "MOTION_LEFT"
            private const val MOTION_RIGHT: String = "MOTION_RIGHT"
            /**
             * Must stay equal to the 20 samples built in initParams; a larger count would make the
             * draw loop index past curvePositions.
             */
            private const val PATH_POINT_COUNT = 20
            private const val PATH_ANIM_DURATION = 500L
        }
    }
