/*
 * Draws a promotional corner ribbon: a gradient-filled triangle with rounded joins in the
 * upper-right area around the view centre, plus a white label rotated 45 degrees across it.
 * setDimensions stores the size and sets a default gradient, which setData later replaces with the
 * positive colour gradient over the same size. The triangle is built in onSizeChanged from the
 * radius stored by setData. If setData has not run before the view is sized, all corners fall on
 * the centre and no ribbon shows.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import uz.click.evo.R
import uz.myid.android.sdk.dpToPxFloat

class RipplePromoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val buttonPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // CornerPathEffect rounds the triangle's sharp corners with a 30 px radius, and the round
        // cap and join smooth the stroke edge.
        pathEffect = CornerPathEffect(30f)
    }


    private val textPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL_AND_STROKE
        textSize = context.dpToPxFloat(10F)
        strokeWidth = resources.displayMetrics.density
        alpha = 255
    }.also { it.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular) }

    private var radius = 0F
    private var centerX: Float = 0F
    private var centerY: Float = 0F
    private var textHeight: Int = 0
    private var textWidth = 0F
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var positiveColor = ContextCompat.getColor(context, R.color.ripplePositiveColor)
    private var positiveColorLight = ContextCompat.getColor(context, R.color.ripplePositiveLightColor)
    private var mainColor: Int = positiveColor
    private var secondaryColor: Int = positiveColorLight
    private var drawCircle: Boolean = true
    private var rectF: RectF = RectF()

    /**
     * The label comes from a string resource read once at construction, and setData measures it
     * for its height.
     */
    private var textPromo: String = context.getString(R.string.promo_view_text)
    private var path: Path = Path()


    fun setDimensions(circleWidth: Int, circleHeight: Int) {
        setMeasuredDimension(circleWidth, circleHeight)
        viewWidth = circleWidth
        viewHeight = circleHeight
        // This shader lasts only until setData, which builds its own gradient over the same
        // viewWidth and viewHeight.
        buttonPaint.shader = LinearGradient(
            0f,
            0f,
            viewWidth.toFloat(),
            viewHeight.toFloat(),
            ContextCompat.getColor(context, R.color.buttonDefaultStartColor),
            ContextCompat.getColor(context, R.color.buttonDefaultEndColor),
            Shader.TileMode.CLAMP
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val cX = w / 2F
        val cY = h / 2F
        // Triangular ribbon in the top-right area of the view
        path = Path().apply {
            // With w = h = 200 and radius 100, the corners are (115, 85), (150, -5) and (205, 50).
            moveTo(cX + 0.15F * radius, cY - 0.15F * radius)
            lineTo(cX + 0.5F * radius, cY - 1.05F * radius)
            lineTo(cX + 1.05F * radius, cY - 0.5F * radius)
            // Returning to the first corner and then closing both end the outline at its start
            // point.
            lineTo(cX + 0.15F * radius, cY - 0.15F * radius)
            close()
        }
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)

        canvas?.drawPath(path, buttonPaint)
        // The rotation comes after the path is drawn, so only the label tilts, pivoting on its own
        // baseline point by 45 degrees counter-clockwise.
        canvas?.rotate(-45F, centerX, centerY + textHeight / 2)
        canvas?.drawText(textPromo, centerX, (centerY + textHeight / 2), textPaint)
    }

    fun setData(radius: Float, centerX: Float, centerY: Float) {
        this.radius = radius
        // The label moves up-right along the diagonal by 0.565 × radius on each axis, so radius
        // 100 and centre (200, 200) give (256.5, 143.5).
        this.centerX = centerX + radius * 0.565F
        this.centerY = centerY - radius * 0.565F

        val bounds = Rect()
        textPaint.getTextBounds(textPromo, 0, textPromo.length, bounds)
        textHeight = bounds.height()


        textWidth = textPaint.measureText(textPromo)
        drawCircle = false
        rectF = RectF(
            this.centerX - textWidth * 0.75F,
            this.centerY - textHeight,
            this.centerX + textWidth * 0.75F,
            this.centerY + textHeight
        )

        // The colour pair is always the positive one here, and this shader replaces the default
        // one set in setDimensions.
        mainColor = positiveColor
        secondaryColor = positiveColorLight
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
