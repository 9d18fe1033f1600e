/*
 * Shows an image clipped to a cookie outline, with that outline filled and stroked in the theme's
 * background colour underneath it. onSizeChanged rebuilds the shared path for each new size, and
 * onDraw paints the path, clips to it, then lets the image draw inside.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.PathShapes
import uz.myid.android.sdk.toPx

/**
 * Cookie shaped ImageView
 */
class ClickLogoImageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shape is shrunk by one stroke width and shifted by half of it so the stroke stays in
        // bounds: a 100px view with a 6px stroke gets a 94px cookie offset by 3px.
        val x = this.width - paint.strokeWidth
        val y = this.height - paint.strokeWidth
        path.reset()
        PathShapes.appendCookie(path, x, y)
        val matrix = Matrix()
        val tx = paint.strokeWidth / 2
        matrix.setTranslate(tx, tx)
        path.transform(matrix)
    }

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = context!!.toPx(3f)
        val value = TypedValue()
        context.theme?.resolveAttribute(ColorResIds.colorBackground, value, true)
        val color = value.data
        paint.color = color
    }
}
