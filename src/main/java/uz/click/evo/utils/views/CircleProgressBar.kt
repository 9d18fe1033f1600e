/*
 * Draws a circular progress ring: a full faint track plus an arc from the top whose length is
 * progress out of maxProgress. Both paints use the theme's colorAccent and a 4dp stroke, set once
 * at construction; onMeasure makes the view square and sizes the arc bounds, and setProgress
 * redraws.
 */
package uz.click.evo.utils.views

import uz.myid.android.sdk.dpToPxFloat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt

class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var backgroundPaint: Paint
    private var progressPaint: Paint
    private var strokeWidth: Float = context.dpToPxFloat(4f)
    private var progress: Float = 0f
    private var maxProgress: Int = 100
    private val startAngle: Float = -90f
    private var arcBounds = RectF()
    /**
     * Resolved from the theme's colorAccent attribute when the view is created; it is not read
     * from attrs.
     */
    private var color: Int = run {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, typedValue, true)
        typedValue.data
    }

    companion object

    @ColorInt
    private fun withAlpha(color: Int, alphaPercentage: Float): Int {
        // Scales the existing alpha rather than replacing it, e.g. alpha 255 at 0.3 gives
        // round(76.5) = 77; a fully transparent color stays transparent.
        val alpha = Math.round(Color.alpha(color) * alphaPercentage)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    init {
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = withAlpha(this@CircleProgressBar.color, 0.3f)
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@CircleProgressBar.color
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)

        // Draw progress arc
        val sweepAngle = 360 * progress / maxProgress
        // Starting at -90 degrees puts zero at the top; e.g. progress 25 of 100 sweeps 90 degrees
        // clockwise to the right side.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // The smaller side sets a square size, and the bounds are inset by half the stroke so the
        // stroke, centered on the arc, stays inside; e.g. size 100 px with an 8 px stroke gives
        // bounds 4 to 96.
        val size = Math.min(width, height)
        setMeasuredDimension(size, size)

        val padding = 0f
        arcBounds.set(
            padding + strokeWidth / 2,
            padding + strokeWidth / 2,
            size - strokeWidth / 2,
            size - strokeWidth / 2
        )
    }


    fun setProgress(progress: Float) {
        // The value is stored as given and invalidate schedules onDraw.
        this.progress = progress
        invalidate()
    }

}
