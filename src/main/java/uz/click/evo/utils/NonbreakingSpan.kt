package uz.click.evo.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Keeps the covered text on one line: a replacement span is laid out as a single unit, so the
 * line breaker never splits it; the text itself is drawn unchanged with the line's paint.
 */
class NonbreakingSpan : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) paint.getFontMetricsInt(fm)
        return if (text == null) 0 else Math.ceil(paint.measureText(text, start, end).toDouble()).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text != null) canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
