/*
 * Draws a small badge showing a number: a gradient-filled circle for one- or two-character
 * counters, or a rounded pill for longer ones, with white centred text on top. Callers set the
 * size with setDimensions first, because setData builds the gradient shader from the stored width
 * and height. setData then places the badge relative to a given centre and radius and picks
 * colours by type. draw only reads the state setData leaves behind, so the badge is positioned
 * only after setData has run.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import uz.click.evo.R
import uz.myid.android.sdk.dpToPxFloat

class RippleCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val buttonPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        // A stroke of two density units on a filled shape makes the drawn circle or pill about one
        // unit larger on every side than its geometry.
        strokeWidth = resources.displayMetrics.density * 2
        alpha = 255
    }

    private val textPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL_AND_STROKE
        textSize = context.dpToPxFloat(16F)
        strokeWidth = resources.displayMetrics.density
        alpha = 255
    }.also { it.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular) }

    var counterText: String = ""
    private var type = 1
    private var radius = 0F
    private var centerX: Float = 0F
    private var centerY: Float = 0F
    private var textHeight: Int = 0
    private var textWidth = 0F
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var positiveColor = ContextCompat.getColor(context, R.color.ripplePositiveColor)
    private var negativeColor = ContextCompat.getColor(context, R.color.rippleNegativeColor)
    private var positiveColorLight = ContextCompat.getColor(context, R.color.ripplePositiveLightColor)
    private var negativeColorLight = ContextCompat.getColor(context, R.color.rippleNegativeLightColor)
    private var mainColor: Int = positiveColor
    private var secondaryColor: Int = positiveColorLight
    private var drawCircle: Boolean = true
    private var rectF: RectF = RectF()

    /**
     * setData reads viewWidth and viewHeight for its gradient, so call this before setData or the
     * gradient spans the previous size.
     */
    fun setDimensions(circleWidth: Int, circleHeight: Int) {
        setMeasuredDimension(circleWidth, circleHeight)
        viewWidth = circleWidth
        viewHeight = circleHeight
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        if (drawCircle) {
            // The circle radius is a fifth of the value passed to setData, so radius 100 draws a
            // circle of radius 20.
            canvas?.drawCircle(centerX, centerY, radius / 5, buttonPaint)
        } else {
            // The corner radius equals textHeight, which is half the pill's height (it spans
            // centerY ± textHeight), so both ends come out fully rounded.
            canvas?.drawRoundRect(rectF, textHeight.toFloat(), textHeight.toFloat(), buttonPaint)
        }
        // textAlign CENTER handles the horizontal centring, and the baseline sits half the text
        // height below centre so the glyphs straddle centerY.
        canvas?.drawText(counterText, centerX, (centerY + textHeight / 2), textPaint)
    }

    fun setData(radius: Float, centerX: Float, centerY: Float, type: Int, counter: Int) {
        this.type = type
        this.counterText = "$counter"
        this.radius = radius
        // With radius 100 and centre (200, 200), type 1 moves the badge up-left to (125, 125), and
        // any other type moves it up-right to (275, 125).
        if (type == 1) {
            this.centerX = centerX - radius * 0.75F
            this.centerY = centerY - radius * 0.75F
        } else {
            this.centerX = centerX + radius * 0.75F
            this.centerY = centerY - radius * 0.75F
        }
        val bounds = Rect()
        textPaint.getTextBounds(counterText, 0, counterText.length, bounds)
        textHeight = bounds.height()

        // Short counters fit in a circle, longer ones get a rounded pill
        if (counterText.length in 1..2) {
            drawCircle = true
        } else if (counterText.length > 2) {
            // In the pill case the x offset drops to 0.6 × radius while y keeps 0.75, so with
            // radius 100 and centre x 200 a type-1 pill is centred at x 140.
            textWidth = textPaint.measureText(counterText)
            drawCircle = false

            if (type == 1) {
                this.centerX = centerX - radius * 0.6F
            } else {
                this.centerX = centerX + radius * 0.6F
            }
            // This is rebuilt only for three or more characters, so a circle leaves the previous
            // rectF in place, and draw then ignores it.
            rectF = RectF(
                this.centerX - textWidth * 0.75F,
                this.centerY - textHeight,
                this.centerX + textWidth * 0.75F,
                this.centerY + textHeight
            )
        }

        // Only type 0 gets the negative colours, so a type such as 2 is placed up-right like 0 but
        // coloured like 1.
        if (type != 0) {
            mainColor = positiveColor
            secondaryColor = positiveColorLight
        } else {
            mainColor = negativeColor
            secondaryColor = negativeColorLight
        }
        // The diagonal runs from the light colour at the top-left to the main colour at the stored
        // size, and it is rebuilt on every setData call.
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

}
