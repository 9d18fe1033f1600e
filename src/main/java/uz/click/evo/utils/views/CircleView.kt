/*
 * A view that draws a ring filled with a top-to-bottom colour gradient, with centerText drawn just
 * below the ring's centre. The gradient colours come from XML attributes and default to white.
 * onMeasure falls back to padding plus the suggested minimum unless the parent fixes or caps the
 * size. onSizeChanged derives the radius, centre and gradient that draw() then uses.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.StyleableIds

class CircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Text paint: 10 dp size, left aligned; draw() centres the text itself from its measured
     * width.
     */
    private val textPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, ResourceIds18.circleTextColor)
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        textSize = 10f * resources.displayMetrics.density
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.LEFT
        strokeWidth = 0f * resources.displayMetrics.density
        alpha = 255
    }

    /**
     * A 3 dp stroke whose shader is set in onSizeChanged; until then it paints with the plain
     * paint colour.
     */
    private val ringPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    var startColor: Int = 0
    var endColor: Int = 0

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.circleView).apply {
            startColor = getColor(StyleableIds.circleViewStartColor, Color.parseColor("#ffffff"))
            endColor = getColor(StyleableIds.circleViewEndColor, Color.parseColor("#ffffff"))
            recycle()
        }
    }

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    var centerText = ""


    /**
     * With no minimum set and zero padding, a WRAP_CONTENT parent gets 0 by 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        val width = resolveMeasuredSize(desiredWidth, widthMeasureSpec)
        val height = resolveMeasuredSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    /**
     * Example: AT_MOST 300 with a desired 40 gives 40; EXACTLY 300 gives 300; UNSPECIFIED gives
     * 40.
     */
    private fun resolveMeasuredSize(desiredSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> minOf(desiredSize, size)
            else -> desiredSize
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Uses the smaller inner side. A 100 by 100 view without padding gives halfSize 50 and
        // radius 45, so the ring is inset by 10 percent.
        val halfSize = (if (measuredHeight <= measuredWidth) measuredHeight - paddingTop - paddingBottom else measuredWidth - paddingRight - paddingLeft) / 2f
        radius = halfSize - 0.1f * halfSize
        centerX = (measuredWidth / 2f).toFloat()
        centerY = (measuredHeight / 2f).toFloat()

        // The gradient spans the full view height and clamps to the end colours beyond it.
        ringPaint.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)

        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val textWidth = textPaint.measureText(centerText)
        val textX = centerX - textWidth / 2
        // The baseline sits a fifth of the radius below the centre, so the text appears roughly
        // centred vertically.
        val textY = centerY + radius * 0.2f

        canvas.drawText(centerText, textX, textY, textPaint)
        // The ring is drawn after the text, so it paints over any text that reaches it.
        canvas.drawCircle(centerX, centerY, radius, ringPaint)
    }
}
