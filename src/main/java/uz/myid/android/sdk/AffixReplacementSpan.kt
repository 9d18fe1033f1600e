/*
 * Draws a run of text with a fixed prefix and suffix around it. getSize measures the same combined
 * string that draw paints at the baseline, so the layout reserves width for the added characters.
 */
package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

internal class AffixReplacementSpan(
    val prefix: String = "",
    val suffix: String = ""
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText((prefix + text?.subSequence(start, end) + suffix), x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        val result = prefix + text.subSequence(start, end) + suffix
        // The width is rounded to the nearest pixel. If this string differed from the one draw
        // paints, the drawn text would overflow or under-fill its slot.
        return Math.round(paint.measureText(result, 0, result.length))
    }
}
