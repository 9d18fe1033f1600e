/*
 * Draws a scanner frame overlay: a white horizontal line that sweeps up and down across the view,
 * plus four rounded corner brackets at the view's edges. The animation drives itself. Each draw
 * paints the line at the current offset, moves the offset by 5 px, reverses direction at the top
 * or bottom edge and schedules another frame 50 ms later. Because scrollOffset and movingUp
 * persist between frames, every draw call advances the line.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import uz.myid.android.sdk.bj7
import uz.myid.android.sdk.DpConverter
import uz.myid.android.sdk.l86

class BarcodeReaderRullerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):
    View(context, attrs, defStyleAttr) {

    val paintRuller: Paint
    val paintLine: Paint
    private val arcRect = RectF()
    var rectRound = 20f


    /**
     * Vertical distance of the sweep line from the view's vertical centre, in pixels. Negative
     * values are above centre, and the value stays roughly between -height/2 and +height/2.
     */
    private var scrollOffset = 0
    /**
     * Sweep direction; false makes the offset grow, which moves the line down.
     */
    private var movingUp = false

    /**
     * Setting it only requests a redraw; draw does not read it.
     */
    var detectItem: bj7? = null
        set(value) {
            field = value
            invalidate()
        }

    init {
        paintRuller = Paint().apply {
            color = Color.parseColor("#41000000")
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }

        paintLine = Paint().apply {
            color = Color.parseColor("#FFFFFF")
            isAntiAlias = true
            strokeWidth = l86.b(context, 4f)
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val path = Path()
        val centerX = width / 2f
        val centerY = height / 2f

        val TICK_LINE = Path()

        // The line spans the full width at y = centerY + scrollOffset and is drawn before the
        // offset advances, so it shows this frame's position.
        TICK_LINE.moveTo(0f, scrollOffset.toFloat() + centerY)
        TICK_LINE.lineTo(
            this.width.toFloat(),
            scrollOffset.toFloat() + centerY,
        )
        TICK_LINE.close()
        canvas.drawPath(TICK_LINE, paintLine)

        // CORNER_LENGTH uses the system display density, so at density 2 it is 22 px and each
        // arc's bounding square is 44 px; tickLength is 20 dp converted by DpConverter.
        val r = Resources.getSystem().displayMetrics.density
        val CORNER_LENGTH = (11 * r).toInt()
        val tickLength = DpConverter.toPx(context, 20f)
        arcRect.left = 0f
        arcRect.top = 0f
        arcRect.right = CORNER_LENGTH * 2f
        arcRect.bottom = CORNER_LENGTH * 2f
        // Top-left corner: the 180° to 270° arc joins the left edge at y = CORNER_LENGTH to the
        // top edge at x = CORNER_LENGTH, and the two lines extend those ends by tickLength
        // downward and to the right.
        canvas.drawArc(arcRect, 180f, 90f, false, paintLine)
        canvas.drawLine(
            arcRect.left,
            arcRect.bottom - CORNER_LENGTH,
            arcRect.left,
            arcRect.bottom - CORNER_LENGTH + tickLength.toFloat(),
            paintLine
        )
        canvas.drawLine(
            arcRect.right - CORNER_LENGTH,
            arcRect.top,
            arcRect.right - CORNER_LENGTH + tickLength.toFloat(),
            arcRect.top,
            paintLine
        )

        // Top-right corner reuses arcRect: a 270° to 360° arc, with ticks running down the right
        // edge and left along the top edge.
        arcRect.left = this.width - CORNER_LENGTH * 2f
        arcRect.top = 0f
        arcRect.right = this.width.toFloat()
        arcRect.bottom = CORNER_LENGTH * 2f
        canvas.drawArc(arcRect, 270f, 90f, false, paintLine)
        canvas.drawLine(
            arcRect.right,
            arcRect.bottom - CORNER_LENGTH,
            arcRect.right,
            arcRect.bottom - CORNER_LENGTH + tickLength.toFloat(),
            paintLine
        )
        canvas.drawLine(
            arcRect.right - CORNER_LENGTH,
            arcRect.top,
            arcRect.right - CORNER_LENGTH - tickLength.toFloat(),
            arcRect.top,
            paintLine
        )

        // Bottom-right corner: a 0° to 90° arc, with ticks running up the right edge and left
        // along the bottom edge.
        arcRect.left = this.width - CORNER_LENGTH * 2f
        arcRect.top = this.height - CORNER_LENGTH * 2f
        arcRect.right = this.width.toFloat()
        arcRect.bottom = this.height.toFloat()
        canvas.drawArc(arcRect, 0f, 90f, false, paintLine)
        canvas.drawLine(
            arcRect.right,
            arcRect.bottom - CORNER_LENGTH,
            arcRect.right,
            arcRect.bottom - CORNER_LENGTH - tickLength.toFloat(),
            paintLine
        )
        canvas.drawLine(
            arcRect.right - CORNER_LENGTH,
            arcRect.bottom,
            arcRect.right - CORNER_LENGTH - tickLength.toFloat(),
            arcRect.bottom,
            paintLine
        )

        // Bottom-left corner: a 90° to 180° arc, with ticks running up the left edge and right
        // along the bottom edge.
        arcRect.left = 0f
        arcRect.top = this.height - CORNER_LENGTH * 2f
        arcRect.right = CORNER_LENGTH * 2f
        arcRect.bottom = this.height.toFloat()
        canvas.drawArc(arcRect, 90f, 90f, false, paintLine)
        canvas.drawLine(
            arcRect.left,
            arcRect.bottom - CORNER_LENGTH,
            arcRect.left,
            arcRect.bottom - CORNER_LENGTH - tickLength.toFloat(),
            paintLine
        )
        canvas.drawLine(
            arcRect.right - CORNER_LENGTH,
            arcRect.bottom,
            arcRect.right - CORNER_LENGTH + tickLength.toFloat(),
            arcRect.bottom,
            paintLine
        )

        // Обновляем позицию линии
        val scrollSpeed = 5

        // Example with height 400: centerY is 200, so the offset climbs from 0 to 200 in 40
        // frames, and the check below then sets movingUp.
        if (movingUp) {
            scrollOffset -= scrollSpeed
        } else {
            scrollOffset += scrollSpeed
        }

        // Меняем направление у границ
        if (scrollOffset + centerY <= 0) {
            movingUp = false // разворот вниз
        } else if (scrollOffset + centerY >= this.height) {
            movingUp = true // разворот вверх
        }

        // Перерисовываем через ~20 FPS
        postInvalidateDelayed(50)

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Replaces the 20f default with 10 dp on every size change.
        rectRound = DpConverter.toPx(context, 10f).toFloat()

    }

    companion object
}
