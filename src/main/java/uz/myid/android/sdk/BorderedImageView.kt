/*
 * Draws the image through a rounded-rectangle clip, then strokes a rounded border on top. Each
 * property setter calls invalidate, so a change shows on the next draw.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image clipped to rounded corners ([cornerRadius], px) with a [borderWidth]-px border. */
class BorderedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /**
     * An ARGB colour int; the default 0 is fully transparent.
     */
    var borderColor: Int = 0
        set(value) { field = value; invalidate() }
    var borderWidth: Float = 0f
        set(value) { field = value; invalidate() }
    var cornerRadius: Float = 0f
        set(value) { field = value; invalidate() }

    /**
     * The paint, path and rectangle are reused on every draw so that onDraw allocates nothing.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clip = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // save and restore limit the clip to the image, so the border drawn afterwards is not cut
        // by it.
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        // A width of 0, the default, draws no border.
        if (borderWidth > 0f) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth
            val half = borderWidth / 2
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the view. For example, a width of 4 insets the rectangle by 2 px on
            // each side.
            bounds.inset(half, half)
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint)
        }
    }
}
