/*
 * Draws a translucent dark mask over the whole view with a rounded-rectangle cut-out centred in
 * it, shaped 3:2 like a card. One path holds both the cut-out and the full-view rectangle, and
 * EVEN_ODD filling leaves their overlap unpainted, so only the area outside the cut-out is
 * darkened.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import uz.myid.android.sdk.DpConverter
import kotlin.math.min

class CardReaderRullerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    val paintRuller: Paint
    /**
     * Corner radius of the cut-out: 20 px until the first size change sets it to 10 dp.
     */
    var rectRound = 20f

    init {
        paintRuller = Paint().apply {
            color = Color.parseColor("#41000000")
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val path = Path()
        val centerX = width / 2f
        val centerY = height / 2f

        // The cut-out is 90% of the smaller side wide and two thirds of that tall; a 1000×800 view
        // gives w = 720 and h = 480, so the rect spans (140, 160) to (860, 640).
        val w = min(width.toFloat() * 0.9, height.toFloat() * 0.9)
        val h = (2.0 / 3.0 * w)
        val rect = RectF(
            (centerX - w / 2.0).toFloat(),
            (centerY - h / 2.0).toFloat(),
            (centerX + w / 2.0).toFloat(), (centerY + h / 2.0).toFloat()
        )
        // The eight values are x and y radius pairs for the four corners, all equal here.
        path.addRoundRect(
            rect, floatArrayOf(
                rectRound,
                rectRound,
                rectRound,
                rectRound,
                rectRound,
                rectRound,
                rectRound,
                rectRound
            ), Path.Direction.CW
        )
        path.close()

        path.moveTo(0f, 0f)
        path.lineTo(this.width.toFloat(), 0f)
        path.lineTo(this.width.toFloat(), this.height.toFloat())
        path.lineTo(0f, this.height.toFloat())
        path.close()

        // Points inside both shapes are crossed twice and stay unfilled, which forms the hole;
        // both shapes run clockwise, so the default winding rule would fill the whole view.
        path.fillType = Path.FillType.EVEN_ODD

        canvas.drawPath(path, paintRuller)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectRound = DpConverter.toPx(context, 10f).toFloat()

    }


    companion object
}
