package uz.myid.android.sdk

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Marks a link's text: underlined and drawn in [typeface]. [url] is the link it stands for (empty
 * when the text only looks like one).
 */
class LinkSpanUnderline(val url: String, private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = true
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
