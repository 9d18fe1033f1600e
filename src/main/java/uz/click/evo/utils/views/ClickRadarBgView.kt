/*
 * Draws four concentric stroked rings around a point. onSizeChanged sets the ring spacing and
 * horizontal centre from the measured size, while the vertical centre comes only from setCenterY,
 * which also requests a redraw.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.toPx

class ClickRadarBgView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var minRadius: Float
    private var radius: Float

    fun setCenterY(y: Float){
        centerY = y
        postInvalidate()
    }

    private var centerY: Float = height / 2f
    private var centerX: Float = width / 2f

    private val strokeColor = ColorAttrResolver.resolveColor(context, ColorIds.radarStroke)
    private val fillColor = ColorAttrResolver.resolveColor(context, ColorIds.radarFill)

    /**
     * Must stay after the centerX and centerY declarations, as Kotlin runs initialisers in order;
     * at construction both are 0 since the view has no size yet.
     */
    init {
        minRadius = minOf(centerX, centerY)
        radius = minOf(centerX, centerY)
    }

    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = strokeColor
        strokeWidth = context.toPx(1f)
        alpha = 40
    }

    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = fillColor
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        for (i in 4 downTo 1 step 1) {
            canvas?.drawCircle(centerX, centerY, radius * i, strokePaint)
        }
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val wallpaperBlurBitmapPadding = 20
        val size =
            if (measuredHeight > measuredWidth) measuredHeight else measuredWidth

        // Spacing is two thirds of the larger side less 20px: a 300x600 view gives (600 - 20) *
        // 2/3 ≈ 386.7, so the rings reach about 387, 773, 1160 and 1547px, mostly past the view.
        radius = (size - wallpaperBlurBitmapPadding) * (2f / 3f)
        centerX = measuredWidth * .5f
        minRadius = radius * 0f
    }


    companion object
}
