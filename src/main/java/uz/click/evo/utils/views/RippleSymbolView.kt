/*
 * Draws a cross or a single horizontal bar as one gradient-filled path: the horizontal bar always,
 * and the vertical bar too unless the type is 0. Callers supply both bar rectangles through
 * setHorizontalLine and setVerticalLine. They call setDimensions before setData so the gradient
 * spans the stored size, and setData picks the positive or negative colours. draw rebuilds the
 * path from this state every time.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import uz.click.evo.R

class RippleSymbolView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val buttonPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = resources.displayMetrics.density * 2
        alpha = 255
    }

    private var radius = 0F
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var type = 1
    private var positiveColor = ContextCompat.getColor(context, R.color.ripplePositiveColor)
    private var negativeColor = ContextCompat.getColor(context, R.color.rippleNegativeColor)
    private var positiveColorLight = ContextCompat.getColor(context, R.color.ripplePositiveLightColor)
    private var negativeColorLight = ContextCompat.getColor(context, R.color.rippleNegativeLightColor)
    private var mainColor: Int = positiveColor
    private var secondaryColor: Int = positiveColorLight
    private val horRect: RectF = RectF()
    private val verRect: RectF = RectF()
    /**
     * The same Path object is reused and reset on each draw instead of being allocated per frame.
     */
    private var path: Path = Path()
    fun setDimensions(circleWidth: Int, circleHeight: Int) {
        setMeasuredDimension(circleWidth, circleHeight)
        viewWidth = circleWidth
        viewHeight = circleHeight
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        path.reset()
        // The corner radius is a twentieth of the stored radius, so 100 gives rounded corners of
        // 5.
        path.addRoundRect(horRect, radius / 20, radius / 20, Path.Direction.CCW)
        if (type != 0) {
            // Both rectangles wind counter-clockwise in one path, so under the default non-zero
            // fill rule the region where they overlap stays filled.
            path.addRoundRect(verRect, radius / 20, radius / 20, Path.Direction.CCW)
        }
        path.close()
        canvas?.drawPath(path, buttonPaint)
    }

    /**
     * Only type 0 selects the negative colours, and the same type value decides in draw whether
     * the vertical bar is added.
     */
    fun setData(radius: Float, type: Int) {
        this.radius = radius
        this.type = type
        if (type != 0) {
            mainColor = positiveColor
            secondaryColor = positiveColorLight
        } else {
            mainColor = negativeColor
            secondaryColor = negativeColorLight
        }
        buttonPaint.shader = LinearGradient(
            0f,
            0f,
            viewWidth.toFloat(),
            viewHeight.toFloat(),
            secondaryColor,
            mainColor,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * The arguments come in the order left, right, top, bottom and are rearranged here into
     * RectF's left, top, right, bottom order.
     */
    fun setHorizontalLine(left: Float, right: Float, top: Float, bottom: Float) {
        horRect.set(left, top, right, bottom)
    }

    fun setVerticalLine(left: Float, right: Float, top: Float, bottom: Float) {
        verRect.set(left, top, right, bottom)
    }

}
