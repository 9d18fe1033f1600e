/*
 * Draws one slice of a pie chart as a custom View: a wedge filled with a radial gradient over a
 * shadow, a dot at each rim corner, a percent figure inside, and, while animating, a dotted guide
 * line growing to a caption above the chart with the value, the unit text and the label. Callers
 * set the center, radii, colors and data through public fields, then call setArc, which stores the
 * angles and has updateGeometry cache every point, paint size, shader and guide sample. draw only
 * reads that cache. startAnimation plays a ValueAnimator whose frames update the drawn sample
 * count, text alpha and caption offsets, and invalidate the view.
 */
package uz.myid.android.sdk

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.TypedValue
import android.view.animation.LinearInterpolator

class PieSliceView constructor(context: Context, attrs: android.util.AttributeSet? = null) : android.view.View(context, attrs) {

    /**
     * fields for utilities of slice calculation
     */
    var sliceCenterX = 0f
    /**
     * With sliceCenterX, this is the pie center in view pixels. Every rim point, the gradient and
     * the caption position are measured from it, so it must be set before setArc.
     */
    var sliceCenterY = 0f
    /**
     * Degrees measured as canvas angles: y grows downward, so angles run clockwise and 270 points
     * straight up. The quadrant checks in draw and updateShadow assume a value in 0..360.
     */
    private var sliceStartAngle = 0f
    private var sliceSweepAngle = 0f
    /**
     * Radius for the computed rim points, dots and percent text size. The wedge itself is drawn in
     * arcBounds, so the two must describe the same circle.
     */
    var sliceRadius = 0f
    /**
     * minRadius places the percent figure along the bisector. maxRadius sizes the gradient, the
     * caption text and the guide curve.
     */
    var minRadius = 0f
    var maxRadius = 0f

    /**
     * draw formats its percent on every frame and dereferences it with !! while animating, so it
     * must be set before the view is drawn.
     */
    var pieSliceData: PieSliceData? = null
    /**
     * startColor and endColor are read only in updateGeometry when the shader is built, so
     * changing them has no visible effect until updateGeometry runs again.
     */
    var startColor = 0
    var endColor = 0

    /**
     * util fields for appearance
     */
    private var startX = 0f
    /**
     * These are cached rim points: start, end and bisector points at sliceRadius, and the percent
     * anchor label point on the bisector.
     */
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private var labelX = 0f
    private var labelY = 0f
    private var midX = 0f
    private var midY = 0f

    /**
     * util fields for animation
     */
    private var pathStartX = 0f
    /**
     * pathStartX and pathStartY are the start of the guide curve and the center of its dot.
     */
    private var pathStartY = 0f
    /**
     * Number of sampled guide points to draw, from 0 to SAMPLING_COUNT, set by each animation
     * frame.
     */
    private var pathPointCount = 0

    /**
     * utils for dot and guide line
     */
    private var dotRadius: Float = 0f
    /**
     * arcStartAngle is sliceStartAngle moved back by the dot's angular half-width, so the wedge's
     * arc ends meet the two rim dots.
     */
    private var arcSweep: Float = 0f
    private var arcStartAngle: Float = 0f

    /**
     * to draw the animated guide line
     */
    private val fillPath = android.graphics.Path()


    /**
     * to draw the slice with its guide dots
     */
    private val arcPath = android.graphics.Path()
    /**
     * Filled by updateGeometry and read with !! in draw, so updateGeometry must run before any
     * animated frame is drawn.
     */
    private val samplePoints = arrayOfNulls<FloatArray>(SAMPLING_COUNT)
    private var arcBounds = android.graphics.RectF()
    /**
     * Gates startAnimation and the guide and caption drawing. It stays true after the animator
     * ends, so the caption keeps its final state until resetAnimating is called.
     */
    private var animating = false
    private var highlighted = false
    private val animatorSet = android.animation.AnimatorSet()
    private val animator = android.animation.ValueAnimator()
    /**
     * Caption text alpha, from 0 to 255, written by each animation frame.
     */
    private var alpha = 0

    /**
     * utils for drawing dot and guide line
     */
    private val centerDotPoint = android.graphics.PointF()
    private val dotPoint = android.graphics.PointF()
    private val endPoint = android.graphics.PointF()
    private val labelPoint = android.graphics.PointF()
    private val arcPoint = android.graphics.PointF()
    private val startPoint = android.graphics.PointF()

    /**
     * Loaded once in init and appended after the formatted value in the caption.
     */
    private var unitText: String = ""

    /**
     * Paints
     */
    private val fillPaint: android.graphics.Paint
    /**
     * arcPaint draws the shadow pass, fillPaint the gradient pass and highlightPaint an overlay.
     * All three stroke by 3dp on top of filling, which widens the wedge slightly.
     */
    private val arcPaint: android.graphics.Paint
    private val highlightPaint: android.graphics.Paint
    private val valuePaint: android.graphics.Paint
    private val unitPaint: android.graphics.Paint
    private val labelPaint: android.graphics.Paint
    private val percentPaint: android.graphics.Paint

    /**
     * Draws the dotted guide line. Its dash and corner effects and its theme color are set in
     * init.
     */
    private val strokePaint: android.graphics.Paint = android.graphics.Paint()
    private val dotPaint: android.graphics.Paint


    /**
     * valueFormat shows the percent with exactly one decimal, for example 12.345 becomes "12.3".
     * unitFormat shows the caption value.
     */
    private val valueFormat: java.text.DecimalFormat
    private val unitFormat: java.text.DecimalFormat

    /**
     * These factors multiply the caption x coordinate and are animated 0.9→1 and 1.1→1. For center
     * x 500 and maxRadius 200, the left caption slides from (500−140)×0.9 = 324 to 360, and the
     * right one from 640×1.1 = 704 to 640. Both start at 0 until the first frame sets them.
     */
    private var motionLeft = 0f
    private var motionRight = 0f

    /**
     * Runs at most once until resetAnimating clears the flag. Each frame then flows through
     * applyAnimationFrame.
     */
    fun startAnimation() {
        if (!animating) {
            animating = true
            animatorSet.playTogether(animator)
            animatorSet.start()
        }
    }

    /**
     * Hit-tests arcPath as it was last built by draw. That path holds the wedge plus the dots and
     * the inner lines, so a touch on a rim dot counts. Before the first draw the path is empty and
     * the result is false.
     */
    fun containsPoint(x: Float, y: Float): Boolean {
        val bounds = RectF()
        arcPath.computeBounds(bounds, true)
        val region = android.graphics.Region()
        region.setPath(
            arcPath,
            android.graphics.Region(
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.right.toInt(),
                bounds.bottom.toInt()
            )
        )
        // Coordinates are truncated to whole pixels, because Region works in ints.
        val point = android.graphics.Point(x.toInt(), y.toInt())
        return region.contains(point.x, point.y)
    }

    fun resetAnimating() {
        animating = false
    }

    /**
     * The whole path is rebuilt on every call from the fields cached by updateGeometry. super.draw
     * runs first, so the slice is painted over the background.
     */
    override fun draw(canvas: android.graphics.Canvas) {
        super.draw(canvas)

        /**
         * draw slice
         */
        arcPath.reset()
        arcPath.moveTo(sliceCenterX, sliceCenterY) // the first polygon point is the center
        // With forceMoveTo false, arcTo joins the center to the arc start with a straight edge,
        // which closes the wedge shape. The arc starts at arcStartAngle but keeps the full sweep,
        // so it ends at the end angle shifted back by the same amount, where centerDotPoint sits.
        arcPath.arcTo(arcBounds, arcStartAngle, sliceSweepAngle, false)

        /**
         * draw guide lines
         */

        arcPath.addCircle(
            centerDotPoint.x,
            centerDotPoint.y,
            dotRadius,
            android.graphics.Path.Direction.CW
        )
        // After the end dot, these subpaths add lines from the tangent point through the center to
        // the rim, a center–arcPoint–labelPoint triangle, and the start dot. Because they share
        // arcPath, they receive the same shadow, fill, highlight and hit test as the wedge.
        arcPath.moveTo(dotPoint.x, dotPoint.y)
        arcPath.lineTo(sliceCenterX, sliceCenterY)
        arcPath.lineTo(endPoint.x, endPoint.y)
        arcPath.moveTo(sliceCenterX, sliceCenterY)
        arcPath.lineTo(arcPoint.x, arcPoint.y)
        arcPath.lineTo(labelPoint.x, labelPoint.y)
        arcPath.lineTo(sliceCenterX, sliceCenterY)
        arcPath.addCircle(
            labelPoint.x,
            labelPoint.y,
            dotRadius,
            android.graphics.Path.Direction.CW
        )

        // draw shadow
        canvas.drawPath(arcPath, arcPaint)
        // draw slice with gradient
        canvas.drawPath(arcPath, fillPaint)

        // Everything in this block is shown only while animating is set. The percent figure below
        // is drawn in every case.
        if (animating) {
            // draw the dotted guide line up to the current animation step
            fillPath.reset()
            // samplePoints[0] lies at distance 0, which is pathStart itself, so the loop begins at
            // 1. With a count of 0 or 1, only the moveTo is recorded and no line appears.
            fillPath.moveTo(pathStartX, pathStartY)
            for (i in 1 until pathPointCount) {
                fillPath.lineTo(samplePoints[i]!![0], samplePoints[i]!![1])
            }
            canvas.drawPath(fillPath, strokePaint)
            // DOT_RADIUS is used as raw pixels, not scaled by density.
            canvas.drawCircle(pathStartX, pathStartY, DOT_RADIUS.toFloat(), dotPaint)
            // labelPaint and unitPaint are the paints faded in here. The percent paints keep full
            // alpha.
            labelPaint.alpha = alpha
            unitPaint.alpha = alpha
            // draw text top
            if (sliceStartAngle >= 180 && sliceStartAngle <= 270 && sliceStartAngle + sliceSweepAngle <= 270) {
                // This case covers slices lying wholly in the upper-left quadrant, for example
                // start 200 with sweep 50 ending at 250. They get a left-aligned caption to the
                // left of the center. The same conditions choose the guide curve in
                // updateGeometry, so both must change together.
                labelPaint.textAlign = android.graphics.Paint.Align.LEFT
                unitPaint.textAlign = android.graphics.Paint.Align.LEFT
                // The value text sits 1.15×maxRadius above the center and the label sits
                // 1.0×maxRadius above it, so the value is on the line above the label.
                val number = unitFormat.format(pieSliceData?.value) + " " + unitText
                canvas.drawText(number, (sliceCenterX - 0.7f * maxRadius) * motionLeft,
                    sliceCenterY - 1.15f * maxRadius, labelPaint)

                // A null or empty label falls back to the pie_slice_no_label string.
                val width: String = if (pieSliceData!!.label == null || pieSliceData!!.label!!.length == 0) {
                    context.getString(R.string.pie_slice_no_label)
                } else {
                    pieSliceData!!.label!!
                }


                canvas.drawText(
                    width, (sliceCenterX - 0.7f * maxRadius) * motionLeft,
                    sliceCenterY - 1f * maxRadius, unitPaint
                )
            } else if (sliceStartAngle >= 180 && sliceStartAngle <= 270 && sliceStartAngle + sliceSweepAngle >= 270) {
                // This case covers slices crossing the top (270). The side goes to whichever part
                // is larger. For start 240 with sweep 45, 15 past 270 is less than 30 before it,
                // so the caption goes left. For start 260 with sweep 60, 50 past is more than 10
                // before, so it goes right.
                if ((sliceStartAngle + sliceSweepAngle - 270) < (270 - sliceStartAngle)) {
                    labelPaint.textAlign = android.graphics.Paint.Align.LEFT
                    unitPaint.textAlign = android.graphics.Paint.Align.LEFT
                    val number = unitFormat.format(pieSliceData?.value) + " " + unitText
                    canvas.drawText(
                        number, (sliceCenterX - 0.7f * maxRadius) * motionLeft,
                        sliceCenterY - 1.15f * maxRadius, labelPaint
                    )
                    val width: String = if (pieSliceData!!.label == null || pieSliceData!!.label!!.length == 0) {
                        context.getString(R.string.pie_slice_no_label)
                    } else {
                        pieSliceData!!.label!!

                    }

                    canvas.drawText(width, (sliceCenterX - 0.7f * maxRadius) * motionLeft,
                        sliceCenterY - 1f * maxRadius, unitPaint)
                } else {
                    // Right alignment makes the text end at its x position, which mirrors the left
                    // caption.
                    labelPaint.textAlign = android.graphics.Paint.Align.RIGHT
                    unitPaint.textAlign = android.graphics.Paint.Align.RIGHT
                    val number = unitFormat.format(pieSliceData?.value) + " " + unitText
                    canvas.drawText(
                        number, (sliceCenterX + 0.7f * maxRadius) * motionRight,
                        sliceCenterY - 1.15f * maxRadius, labelPaint
                    )
                    val width: String = if (pieSliceData!!.label == null || pieSliceData!!.label!!.length == 0) {
                        context.getString(R.string.pie_slice_no_label)
                    } else {
                        pieSliceData!!.label!!
                    }

                    canvas.drawText(width, (sliceCenterX + 0.7f * maxRadius) * motionRight,
                        sliceCenterY - 1f * maxRadius, unitPaint)

                }
            } else {
                // This case covers all remaining slices, including every slice starting below 180
                // or above 270. They are captioned right-aligned on the right side.
                labelPaint.textAlign = android.graphics.Paint.Align.RIGHT
                unitPaint.textAlign = android.graphics.Paint.Align.RIGHT
                val number = unitFormat.format(pieSliceData?.value) + " " + unitText
                canvas.drawText(
                    number, (sliceCenterX + 0.7f * maxRadius) * motionRight,
                    sliceCenterY - 1.15f * maxRadius, labelPaint
                )
                val width: String = if (pieSliceData!!.label == null || pieSliceData!!.label!!.length == 0) {
                    context.getString(R.string.pie_slice_no_label)
                } else {
                    pieSliceData!!.label!!
                }
                canvas.drawText(width, (sliceCenterX + 0.7f * maxRadius) * motionRight,
                    sliceCenterY - 1f * maxRadius, unitPaint)
            }
        }
        // draw percent value
        val measureText = valuePaint.measureText(valueFormat.format(pieSliceData?.percent))
        canvas.drawText(valueFormat.format(pieSliceData?.percent), labelX, labelY, valuePaint)
        canvas.drawText("%", labelX + measureText * 0.75f, labelY, percentPaint)

        // Drawn last, so the highlight covers the wedge, dots and guide triangle but not the text
        // drawn before it.
        if (highlighted) {
            canvas.drawPath(arcPath, highlightPaint)
        }
    }

    /**
     * Sets the measured size directly, outside of onMeasure.
     */
    fun setDimensions(width: Int, height: Int) {
        setMeasuredDimension(width, height)
    }

    fun setSliceData(pieSliceData: PieSliceData?) {
        this.pieSliceData = pieSliceData
    }

    /**
     * The RectF is kept by reference, so later changes the caller makes to it move the arc on the
     * next draw.
     */
    fun setArc(drawBounds: RectF, startAngle: Float, sweepAngle: Float) {
        arcBounds = drawBounds
        // Only one turn is removed: 400 becomes 40, but 800 becomes 440, which is still outside
        // the 0..360 range the quadrant checks expect.
        sliceStartAngle = if (startAngle > 360) {
            startAngle - 360
        } else {
            startAngle
        }
        sliceSweepAngle = sweepAngle
        // Recomputes every cached point and the shader from the new angles. invalidate then
        // schedules a draw that uses them.
        updateGeometry()

        invalidate()
    }

    /**
     * Called once from init. Over 500ms with linear timing, PATH steps from 0 to 20, which reveals
     * about one guide sample every 25ms while the text fades in and slides.
     */
    fun initAnimator() {
        val pathAnim = PropertyValuesHolder.ofInt("PATH", 0, SAMPLING_COUNT)
        val alphaAnim = PropertyValuesHolder.ofInt("ALPHA", 0, 255)
        val motionLeft = PropertyValuesHolder.ofFloat("MOTION_LEFT", 0.9f, 1f)
        val motionRight = PropertyValuesHolder.ofFloat("MOTION_RIGHT", 1.1f, 1f)
        animator.setValues(pathAnim, alphaAnim, motionLeft, motionRight)
        animator.duration = 500
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            applyAnimationFrame(        this,
                animation
            )
        }
    }

    /**
     * Rebuilds all state that draw reads. It needs the center, the radii, the colors and the
     * angles from setArc to be set first.
     */
    fun updateGeometry() {
        updateShadow(sliceStartAngle, sliceSweepAngle)


        // build shader
        val radius = if (maxRadius > 0) maxRadius else 1f
        val shader = android.graphics.RadialGradient(
            sliceCenterX,
            sliceCenterY,
            radius, startColor, endColor, android.graphics.Shader.TileMode.CLAMP
        )
        fillPaint.shader = shader

        // resize paints to fit the bounds
        percentPaint.textSize = sliceRadius / 100 * 10
        valuePaint.textSize = sliceRadius / 100 * 14
        labelPaint.textSize = maxRadius / 100 * 14
        unitPaint.textSize = (minRadius + maxRadius) / 2 / 100 * 10
        // locate next points on the rim
        startX =
            (sliceCenterX + sliceRadius * Math.cos(sliceStartAngle * Math.PI / 180)).toFloat()
        startY =
            (sliceCenterY + sliceRadius * Math.sin(sliceStartAngle * Math.PI / 180)).toFloat()
        // A sweep of exactly 270 pulls the percent anchor to half of minRadius. Otherwise it sits
        // at minRadius along the bisector. For center (500,500), minRadius 100, start 0 and sweep
        // 90, the bisector is 45°, which gives (570.7, 570.7).
        if (sliceSweepAngle == 270f) {
            labelX =
                (sliceCenterX + minRadius / 2 * Math.cos((sliceStartAngle + sliceSweepAngle / 2) * Math.PI / 180)).toFloat()
            labelY =
                (sliceCenterY + minRadius / 2 * Math.sin((sliceStartAngle + sliceSweepAngle / 2) * Math.PI / 180)).toFloat()
        } else {
            labelX =
                (sliceCenterX + minRadius * Math.cos((sliceStartAngle + sliceSweepAngle / 2) * Math.PI / 180)).toFloat()
            labelY =
                (sliceCenterY + minRadius * Math.sin((sliceStartAngle + sliceSweepAngle / 2) * Math.PI / 180)).toFloat()
        }
        midX =
            (sliceCenterX + sliceRadius * Math.cos((sliceStartAngle + sliceSweepAngle / 2) * Math.PI / 180)).toFloat()
        midY =
            (sliceCenterY + sliceRadius * Math.sin((sliceStartAngle + sliceSweepAngle / 2) * Math.PI / 180)).toFloat()
        endX =
            (sliceCenterX + sliceRadius * Math.cos((sliceStartAngle + sliceSweepAngle) * Math.PI / 180)).toFloat()
        endY =
            (sliceCenterY + sliceRadius * Math.sin((sliceStartAngle + sliceSweepAngle) * Math.PI / 180)).toFloat()
        // Slices inside the top half (180..360 on this clockwise scale) start the guide halfway
        // between the percent anchor and the rim midpoint.
        if (sliceStartAngle >= 180 && sliceStartAngle + sliceSweepAngle <= 360) {
            pathStartX = (labelX + midX) / 2
            pathStartY = (labelY + midY) / 2
        } else if (sliceSweepAngle >= 180) {
            // Both remaining branches compute the same point: a quarter of the way from the center
            // to the midpoint of the start–end chord. For center x 500 and rim x values 700 and
            // 500, the chord midpoint is 600, which gives 525.
            pathStartX = (((startX + endX) / 2 + sliceCenterX) / 2 + sliceCenterX) / 2
            pathStartY = (((startY + endY) / 2 + sliceCenterY) / 2 + sliceCenterY) / 2
        } else {
            pathStartX = (((startX + endX) / 2 + sliceCenterX) / 2 + sliceCenterX) / 2
            pathStartY = (((startY + endY) / 2 + sliceCenterY) / 2 + sliceCenterY) / 2
        }
        // Each rim dot has a radius of 8% of sliceRadius. Its center is inset by dotRadius, so the
        // dot touches the rim from inside.
        dotRadius = 0.08f * sliceRadius
        // asin(d/(R−d)) is the angle at the center between a dot's center and its tangent line.
        // Since d = 0.08R, the ratio is always 8/92, so x ≈ 0.0871 rad ≈ 4.99°.
        val ratio = dotRadius / (sliceRadius - dotRadius)
        val x = Math.asin(ratio.toDouble())
        arcSweep = sliceSweepAngle - Math.toDegrees(x).toFloat()
        arcStartAngle = sliceStartAngle - Math.toDegrees(x).toFloat()
        // After the sin and cos identities, this point lies at angle (end − x) and distance R−d.
        // For center (500,500), R 100 and end 90°, that is about (508.0, 591.7).
        centerDotPoint.x =
            (sliceCenterX + (sliceRadius - dotRadius) * Math.cos(Math.PI * 2 - (Math.PI / 180) * (sliceStartAngle + sliceSweepAngle) + x)).toFloat()
        centerDotPoint.y =
            (sliceCenterY - (sliceRadius - dotRadius) * Math.sin(Math.PI * 2 - (Math.PI / 180) * (sliceStartAngle + sliceSweepAngle) + x)).toFloat()
        // d/tan(x) equals sqrt((R−d)²−d²), the tangent length, which is 91.65 for R 100. This
        // point lies on the exact end ray, where the line from the center touches the end dot.
        dotPoint.x =
            (sliceCenterX + dotRadius / Math.tan(x) * Math.cos((360 - (sliceStartAngle + sliceSweepAngle)) * Math.PI / 180)).toFloat()
        dotPoint.y =
            (sliceCenterY - dotRadius / Math.tan(x) * Math.sin((360 - (sliceStartAngle + sliceSweepAngle)) * Math.PI / 180)).toFloat()
        // This is the rim point at angle (end − x), in line with the end dot's center.
        endPoint.x =
            (sliceCenterX + sliceRadius * Math.cos(Math.PI * 2 - (Math.PI / 180) * (sliceStartAngle + sliceSweepAngle) + x)).toFloat()
        endPoint.y =
            (sliceCenterY - sliceRadius * Math.sin(Math.PI * 2 - (Math.PI / 180) * (sliceStartAngle + sliceSweepAngle) + x)).toFloat()
        // This is the start dot's center, at angle (start − x) and distance R−d. It matches where
        // the arc begins at arcStartAngle.
        labelPoint.x =
            (sliceCenterX + (sliceRadius - dotRadius) * Math.cos(Math.toRadians(360.0 - sliceStartAngle) + x)).toFloat()
        labelPoint.y =
            (sliceCenterY - (sliceRadius - dotRadius) * Math.sin(Math.toRadians(360.0 - sliceStartAngle) + x)).toFloat()
        // Because sliceStartAngle − arcStartAngle equals x in degrees, the angle works out to
        // start − 2x. This is the tangent point on the far side of the start dot, at the tangent
        // length.
        arcPoint.x =
            (sliceCenterX + dotRadius / Math.tan(x) * Math.cos((360 - sliceStartAngle + (sliceStartAngle - arcStartAngle) * 2) * Math.PI / 180)).toFloat()
        arcPoint.y =
            (sliceCenterY - dotRadius / Math.tan(x) * Math.sin((360 - sliceStartAngle + (sliceStartAngle - arcStartAngle) * 2) * Math.PI / 180)).toFloat()
        startPoint.x =
            (sliceCenterX + sliceRadius * Math.cos(Math.toRadians(360.0 - sliceStartAngle) + x)).toFloat()
        startPoint.y =
            (sliceCenterY - sliceRadius * Math.sin(Math.toRadians(360.0 - sliceStartAngle) + x)).toFloat()
        // The guide path is a quadratic curve from pathStart to 0.7×maxRadius beside the center
        // and 1.1×maxRadius above it, then a line. For center (500,500) and maxRadius 200 on the
        // left side, the control point is (260,300), the curve ends at (360,280), and the line
        // ends at 500×1.1 = 550. The line's end x scales the center coordinate rather than adding
        // to it.
        val path =
            android.graphics.Path()
        path.moveTo(pathStartX, pathStartY)
        // These conditions repeat the caption-side choice in draw, so the curve bends toward the
        // side where the text appears.
        if (sliceStartAngle >= 180 && sliceStartAngle <= 270 && sliceStartAngle + sliceSweepAngle <= 270) {
            path.quadTo(
                sliceCenterX - 1.2f * maxRadius,
                sliceCenterY - maxRadius,
                sliceCenterX - 0.7f * maxRadius,
                sliceCenterY - 1.1f * maxRadius
            )
            // The left-side curve ends in a line toward the right, to x = 1.1 × center x.
            path.lineTo(sliceCenterX * 1.1f, sliceCenterY - 1.1f * maxRadius)
        } else if (sliceStartAngle >= 180 && sliceStartAngle <= 270 && sliceStartAngle + sliceSweepAngle >= 270) {
            if ((sliceStartAngle + sliceSweepAngle - 270) < (270 - sliceStartAngle)) {
                path.quadTo(
                    sliceCenterX - 1.2f * maxRadius,
                    sliceCenterY - maxRadius,
                    sliceCenterX - 0.7f * maxRadius,
                    sliceCenterY - 1.1f * maxRadius
                )
                path.lineTo(sliceCenterX * 1.1f, sliceCenterY - 1.1f * maxRadius)
            } else {
                path.quadTo(
                    sliceCenterX + 1.2f * maxRadius,
                    sliceCenterY - maxRadius,
                    sliceCenterX + 0.7f * maxRadius,
                    sliceCenterY - 1.1f * maxRadius
                )
                path.lineTo(sliceCenterX * 0.9f, sliceCenterY - 1.1f * maxRadius)
            }
        } else {
            path.quadTo(
                sliceCenterX + 1.2f * maxRadius,
                sliceCenterY - maxRadius,
                sliceCenterX + 0.7f * maxRadius,
                sliceCenterY - 1.1f * maxRadius
            )
            path.lineTo(sliceCenterX * 0.9f, sliceCenterY - 1.1f * maxRadius)
        }

        // sample the guide path into evenly spaced points for the animation
        val measure = PathMeasure(path, false)
        val length = measure.length
        // Samples are taken at 0, segment, …, 19×segment, so the last one stops one segment short
        // of the end. For a length of 400, the last sample is at 380.
        val segment = length / SAMPLING_COUNT
        var dist = 0f
        for (i in 0 until SAMPLING_COUNT) {
            val samplePoint = floatArrayOf(0f, 0f)
            val tan = floatArrayOf(0f, 0f)
            measure.getPosTan(dist, samplePoint, tan)
            samplePoints[i] = samplePoint
            dist += segment
        }
    }

    /**
     * Only the flag changes. The highlight appears on the next redraw, which the caller must
     * trigger.
     */
    fun showHighlight() {
        highlighted = true
    }

    fun hideHighlight() {
        highlighted = false
    }

    /**
     * x is the start angle and y is the sweep. The first matching branch wins: start 270 with
     * sweep 30 matches the second branch, giving offset (10,5). A start below 180 matches no
     * branch, so the previous shadow layer stays in place.
     */
    fun updateShadow(x: Float, y: Float) {
        // All shadows share a blur radius of 25. Only the x and y offsets change, according to the
        // quadrant the slice occupies.
        if (x >= 180 && x <= 270 && x + y <= 270) {
            arcPaint.setShadowLayer(25f, 5f, -5f, ContextColors.getColor(context, R.color.pie_slice_shadow))
        } else if (x >= 180 && x <= 270 && x + y >= 270) {
            arcPaint.setShadowLayer(25f, 10f, 5f, ContextColors.getColor(context, R.color.pie_slice_shadow))
        } else if (x >= 270 && x <= 360 && x + y <= 360) {
            arcPaint.setShadowLayer(25f, 10f, 5f, ContextColors.getColor(context, R.color.pie_slice_shadow))
        } else if (x >= 270 && x <= 360 && x + y >= 360) {
            arcPaint.setShadowLayer(25f, 5f, 5f, ContextColors.getColor(context, R.color.pie_slice_shadow))
        } else if (x > 360) {
            arcPaint.setShadowLayer(25f, 0f, 5f, ContextColors.getColor(context, R.color.pie_slice_shadow))
        }
    }

    companion object {
        /**
         * SAMPLING_COUNT sizes samplePoints and is also the PATH animation end value, so
         * pathPointCount never exceeds the array size.
         */
        private const val SAMPLING_COUNT = 20
        const val DOT_RADIUS = 8

        /**
         * Reads the values by the names registered in initAnimator. The casts match the ofInt and
         * ofFloat types used there.
         */
        private fun applyAnimationFrame(
            view: PieSliceView,
         animator: android.animation.ValueAnimator
        ) {
            view.pathPointCount = animator.getAnimatedValue("PATH") as Int
            view.alpha = animator.getAnimatedValue("ALPHA") as Int
            view.motionLeft = animator.getAnimatedValue("MOTION_LEFT") as Float
            view.motionRight = animator.getAnimatedValue("MOTION_RIGHT") as Float
            view.invalidate()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order. Placed last, this block sees
     * animator and the paths already created, which initAnimator needs.
     */
    init {
        fillPaint = android.graphics.Paint()
        fillPaint.isAntiAlias = true
        fillPaint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        // The stroke is 3dp, scaled by screen density.
        fillPaint.strokeWidth = resources.displayMetrics.density * 3
        arcPaint = android.graphics.Paint()
        arcPaint.isAntiAlias = true
        arcPaint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        arcPaint.strokeWidth = resources.displayMetrics.density * 3
        highlightPaint = android.graphics.Paint()
        highlightPaint.isAntiAlias = true
        highlightPaint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        highlightPaint.strokeWidth = resources.displayMetrics.density * 3
        valuePaint = android.graphics.Paint()
        valuePaint.color = Color.WHITE
        valuePaint.isAntiAlias = true
        valuePaint.textAlign = android.graphics.Paint.Align.CENTER
        valuePaint.textSize = 18 * resources.displayMetrics.density
        valuePaint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        valuePaint.strokeCap = android.graphics.Paint.Cap.ROUND
        valuePaint.strokeWidth = resources.displayMetrics.density / 3
        valuePaint.alpha = 255
        unitPaint = android.graphics.Paint()
        unitPaint.color = ContextColors.getColor(context, R.color.pie_slice_text)
        unitPaint.isAntiAlias = true
        unitPaint.textAlign = android.graphics.Paint.Align.CENTER
        unitPaint.textSize = 18 * resources.displayMetrics.density
        unitPaint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        unitPaint.strokeCap = android.graphics.Paint.Cap.ROUND
        unitPaint.strokeWidth = resources.displayMetrics.density / 3
        unitPaint.alpha = 255
        labelPaint = android.graphics.Paint()
        labelPaint.color = ContextColors.getColor(context, R.color.pie_slice_text)
        labelPaint.isAntiAlias = true
        labelPaint.textAlign = android.graphics.Paint.Align.CENTER
        labelPaint.textSize = 18 * resources.displayMetrics.density
        labelPaint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        labelPaint.strokeCap = android.graphics.Paint.Cap.ROUND
        labelPaint.strokeWidth = resources.displayMetrics.density / 3
        labelPaint.alpha = 255

        percentPaint = android.graphics.Paint()
        percentPaint.color = Color.WHITE
        percentPaint.isAntiAlias = true
        percentPaint.textAlign = android.graphics.Paint.Align.CENTER
        percentPaint.textSize = 18f * resources.displayMetrics.density
        percentPaint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        percentPaint.strokeCap = android.graphics.Paint.Cap.ROUND
        percentPaint.strokeWidth = resources.displayMetrics.density / 3
        percentPaint.alpha = 255
        strokePaint.style = android.graphics.Paint.Style.STROKE
        strokePaint.strokeCap = android.graphics.Paint.Cap.ROUND
        strokePaint.strokeWidth = resources.displayMetrics.density * 1.5f
        strokePaint.isAntiAlias = true
        dotPaint = android.graphics.Paint()
        dotPaint.strokeWidth = 2 * resources.displayMetrics.density
        dotPaint.isAntiAlias = true
        // Both DecimalFormat instances use the default locale's symbols unless replaced. Only
        // unitFormat's symbols are replaced below.
        valueFormat = java.text.DecimalFormat("###,###,##0.0")
        unitFormat = java.text.DecimalFormat("###,###.##")
        val value = TypedValue()
        // With resolveRefs set to true, the theme attribute is resolved to its final value, and
        // its data is then used as the guide line and dot color.
        context.theme.resolveAttribute(R.attr.pieSliceGuideColor, value, true)
        val guideColor = value.data
        strokePaint.color = guideColor
        dotPaint.color = guideColor
        valuePaint.typeface = FontLoader.getFont(context, FontRes.valueFont)
        percentPaint.typeface = FontLoader.getFont(context, FontRes.labelFont)
        labelPaint.typeface = FontLoader.getFont(context, FontRes.labelFont)
        unitPaint.typeface = FontLoader.getFont(context, FontRes.labelFont)
        highlightPaint.color = ContextColors.getColor(context, R.color.pie_slice_highlight)
        // 1px dashes with 16px gaps and round caps look like a dotted line. ComposePathEffect
        // applies the dash effect first and the 50px corner rounding to its result.
        val intervals = floatArrayOf(1f, 16f)
        val phase = 0.0f
        val dpe = DashPathEffect(intervals, phase)
        val engine = CornerPathEffect(50f)
        val effect = ComposePathEffect(engine, dpe)
        strokePaint.pathEffect = effect
        // With a space as separator and groups of 3, value 1234567.891 formats as "1 234 567.89".
        // The "###,###.##" pattern keeps at most two decimals.
        val symbols = java.text.DecimalFormatSymbols()
        symbols.groupingSeparator = ' '
        unitFormat.decimalFormatSymbols = symbols
        unitFormat.groupingSize = 3
        unitText = context.getString(R.string.pie_slice_unit)
        initAnimator()
        // Shadow layers on shapes are drawn by software rendering on older Android versions, so
        // the view forces a software layer for arcPaint's shadow to show.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


}
