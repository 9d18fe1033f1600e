/*
 * Draws a centred-text key whose background is a rounded rectangle rendered into a bitmap, and
 * redraws it with a radial shade while pressed. onSizeChanged builds the first background and
 * derives the text size from the height. After that, the touch listener swaps between the plain
 * and shaded bitmaps and scales the view to 0.9 and back. Both drawing methods write the shared
 * padding and corner fields from the current height, so they need a laid-out, non-zero size.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import uz.click.evo.R
import kotlin.math.min

class NumberButton(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    init {
        gravity = Gravity.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
        setTextColor(ContextCompat.getColor(context, R.color.black_21_100))
        // Returning false leaves the event unconsumed, so the view's own touch handling and click
        // listeners still run; ACTION_MOVE and other actions change nothing here.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    drawBitmapWithMask()
                    animate().scaleX(SCALE).scaleY(SCALE)
                        .setDuration(SCALE_DURATION).start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    drawBitmap()
                    animate().scaleX(1F).scaleY(1F)
                        .setDuration(SCALE_DURATION).start()
                }
            }
            false
        }
    }

    companion object {
        /**
         * Fraction of the height used both as the inset on every side and as the corner radius of
         * the drawn rectangle.
         */
        const val RATIO = 0.1f
        const val SCALE_DURATION = 30L
        const val SCALE = 0.9F
    }

    private var corner = 0f
    private var padding = 0f
    private var clickListener: OnClickListener? = null

    /**
     * The desired size comes from the minimum size and padding, not from the text;
     * measureDimension then applies the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        val width = measureDimension(desiredWidth, widthMeasureSpec)
        val height = measureDimension(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the desired size, and UNSPECIFIED returns it
     * unchanged: desired 40 under AT_MOST 100 gives 40, under AT_MOST 30 gives 30.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = min(desiredSize, specSize)
        } else {
            result = desiredSize
        }

        return result
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // This must run first: drawBitmap sets padding from the new height before the text size
        // reads it. For h = 120, padding is 12 and the text size is 40 - 24 = 16 px.
        if (w == 0 || h == 0) return
        drawBitmap()
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (h / 3f) - (2 * padding)
        )
    }

    /**
     * Replaces the background with a fresh bitmap on each call. For a 200x120 view, padding and
     * corner are both 12, so the rectangle spans 12,12 to 188,108.
     */
    private fun drawBitmap() {
        padding = height * RATIO
        val rectF =
            RectF(
                padding,
                padding, width.toFloat() - padding, height.toFloat() - padding
            )
        corner = height * RATIO
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.listItemColor)
        paint.isAntiAlias = true
        canvas.drawRoundRect(rectF, corner, corner, paint)

        background = BitmapDrawable(resources, bitmap)
    }

    /**
     * Draws the same rounded rectangle, then paints it again with a radial gradient centred in the
     * view with radius height/3. CLAMP keeps the outer colour beyond that radius, so for height
     * 120 every point more than 40 px from the centre takes the shadow colour.
     */
    private fun drawBitmapWithMask() {
        padding = height * RATIO
        val rectF = RectF(
                padding, padding, width.toFloat() - padding,
            height.toFloat() - padding
        )
        corner = height * RATIO

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.listItemColor)
        paint.isAntiAlias = true
        canvas.drawRoundRect(rectF, corner, corner, paint)
        val maskPaint = Paint()
        maskPaint.isAntiAlias = true
        maskPaint.shader = RadialGradient(
            width / 2f, height / 2f, height / 3f,
            ContextCompat.getColor(
                context,
                R.color.buttonMaskSecond
            ),
            ContextCompat.getColor(
                context,
                R.color.buttonShadowLayer
            ),
            Shader.TileMode.CLAMP
        )
        maskPaint.color = ContextCompat.getColor(context, R.color.buttonShadowLayer)
        canvas.drawRoundRect(rectF, corner, corner, maskPaint)

        background = BitmapDrawable(resources, bitmap);
    }
}
