/*
 * Draws one stroked circle whose centre, radius, colour and alpha come from setParameters, while
 * setDimensions fixes its measured size. Type 0 selects the negative palette and any other type
 * the positive one. Radius starts at 0, so the circle only shows after setParameters.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import uz.click.evo.R

class RippleCircleView (context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var viewWidth = 0
    private var viewHeight = 0

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    private var type = 1

    private var positiveColor = ContextCompat.getColor(context, R.color.ripplePositiveColor)
    private var negativeColor = ContextCompat.getColor(context, R.color.rippleNegativeColor)

    private var positiveColorLight = ContextCompat.getColor(context, R.color.ripplePositiveLightColor)
    private var negativeColorLight = ContextCompat.getColor(context, R.color.rippleNegativeLightColor)

    private var mainColor = positiveColor
    private var secondaryColor = positiveColorLight

    private val circlePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // The 2 dp stroke is centred on the radius, so the ring reaches 1 dp beyond it.
        strokeWidth = 2 * resources.displayMetrics.density
    }


    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        canvas?.drawCircle(centerX, centerY, radius, circlePaint)
    }

    fun setDimensions(circleWidth: Int, circleHeight: Int) {
        setMeasuredDimension(circleWidth, circleHeight)
        viewWidth = circleWidth
        viewHeight = circleHeight
    }

    fun setParameters(
        radius: Float,
        centerX: Float,
        centerY: Float,
        isFirst: Boolean,
        type: Int,
        alpha: Int
    ) {
        this.radius = radius
        this.centerX = centerX
        this.centerY = centerY
        this.type = type

        // Type 0 uses the negative colors, any other type the positive ones
        if (type != 0) {
            mainColor = positiveColor
            secondaryColor = positiveColorLight
        } else {
            mainColor = negativeColor
            secondaryColor = negativeColorLight
        }

        if (isFirst) {
            // Adds a 2 px glow in the main colour with no offset; once added it stays on the paint
            // for later calls, as nothing here removes it.
            circlePaint.setShadowLayer(2f, 0f, 0f, mainColor)
        }

        circlePaint.color = mainColor
        // Applied after the colour because setting the colour also replaces the paint's alpha with
        // the colour's own; the value is expected in 0 to 255.
        circlePaint.alpha = alpha

        invalidate()
    }
}
