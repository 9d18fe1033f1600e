/*
 * Camera overlay that darkens the whole view except a centred rounded window, draws a horizontal
 * line across the middle, and outlines detected four-point polygons. Setting detectItem triggers a
 * redraw. draw scales each polygon from the item's image size to this view's size before stroking
 * it.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import uz.myid.android.sdk.DetectItem
import uz.myid.android.sdk.DpConverter
import uz.myid.android.sdk.dpToPxFloat
import uz.myid.android.sdk.toPixels

class LoyaltyCardReaderRullerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    companion object

    var detectItem: DetectItem? = null
        set(value) {
            field = value
            invalidate()
        }

    private val rulerPaint = Paint().apply {
        color = Color.parseColor("#41000000")
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }

    private val pathPaint = Paint().apply {
        color = Color.parseColor("#fc7174")
        isAntiAlias = true
        strokeWidth = context.dpToPxFloat(5f)
        style = Paint.Style.STROKE
        pathEffect = android.graphics.CornerPathEffect(context.toPixels(10f))
    }

    private val linePaint = Paint().apply {
        color = Color.parseColor("#4DFF5256")
        isAntiAlias = true
        strokeWidth = context.dpToPxFloat(1.5f)
        style = Paint.Style.STROKE
    }

    /**
     * Corner radius in pixels; it is 20 until the first onSizeChanged replaces it with 10dp
     * converted to pixels.
     */
    var rectRound = 20.0f

    /**
     * These return the live Paint objects; changes appear on the next draw, which they do not
     * trigger.
     */
    fun getPaintRuller(): Paint = rulerPaint

    fun getPaintPath(): Paint = pathPaint

    fun getPaintLine(): Paint = linePaint

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val rulerPath = Path()
        val centerX = width / 2.0f
        val centerY = height / 2.0f
        // The window is 1.6 × centerRect wide and centerRect tall. Example: a 1000×2000 view gives
        // centerRect 600 and a window from (20, 700) to (980, 1300).
        val centerRect = min(width * 0.6, height * 0.6)
        val rectangle = RectF(
            (centerX - centerRect * 0.8).toFloat(),
            (centerY - centerRect / 2).toFloat(),
            (centerX + centerRect * 0.8).toFloat(),
            (centerY + centerRect / 2).toFloat()
        )
        rulerPath.addRoundRect(rectangle, floatArrayOf(
            rectRound,
            rectRound,
            rectRound,
            rectRound,
            rectRound,
            rectRound,
            rectRound,
            rectRound,
        ), Path.Direction.CW)
        // The window and a full-view rectangle share one path. With EVEN_ODD fill, the area
        // covered by both is left unpainted, which cuts the window out of the dark layer.
        rulerPath.close()
        rulerPath.moveTo(0.0f, 0.0f)
        rulerPath.lineTo(width.toFloat(), 0.0f)
        rulerPath.lineTo(width.toFloat(), height.toFloat())
        rulerPath.lineTo(0.0f, height.toFloat())
        rulerPath.close()
        rulerPath.fillType = Path.FillType.EVEN_ODD
        canvas.drawPath(rulerPath, rulerPaint)

        // The line spans the full width at centerY.
        val line = Path()
        line.moveTo(0.0f, centerY)
        line.lineTo(width.toFloat(), centerY)
        line.close()
        canvas.drawPath(line, linePaint)

        // Nothing beyond the dark layer and the line is drawn until detectItem and its image size
        // are set.
        detectItem?.let { item ->

            item.getImageSize()?.let { size ->

                val dW = size.getWidth().toFloat() / width.toFloat()
                val dH = size.getHeight().toFloat() / height.toFloat()

                // dW and dH are image pixels per view pixel, so dividing a point by them maps it
                // into view coordinates. Example: a 1080-wide image on a 540px view gives dW 2, so
                // x 500 becomes 250.
                item.getPolygons()?.forEach { e ->

                    @Suppress("UNCHECKED_CAST") val polygon = e as ArrayList<Point>

                    // Only polygons with exactly four points are outlined. The path returns to the
                    // first point, and pathPaint's CornerPathEffect rounds its corners.
                    if (polygon.size == 4) {
                        val waypointItems = polygon.map { iPoint ->
                            Point((iPoint.x / dW).toInt(), (iPoint.y / dH).toInt())
                        }

                        val path = Path()
                        path.fillType = Path.FillType.EVEN_ODD
                        path.moveTo(waypointItems[0].x.toFloat(), waypointItems[0].y.toFloat())
                        path.lineTo(waypointItems[1].x.toFloat(), waypointItems[1].y.toFloat())
                        path.lineTo(waypointItems[2].x.toFloat(), waypointItems[2].y.toFloat())
                        path.lineTo(waypointItems[3].x.toFloat(), waypointItems[3].y.toFloat())
                        path.lineTo(waypointItems[0].x.toFloat(), waypointItems[0].y.toFloat())
                        path.close()

                        canvas.drawPath(path, pathPaint)
                    }
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectRound = DpConverter.toPx(context, 10.0f).toFloat()
    }
}
