package uz.myid.android.sdk

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Marks a link inside a text: the given typeface, underlined (CodeRenderer.underlineMatches).
 */
class LinkSpanUnderline(family: String, private val typeface: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
        ds.isUnderlineText = true
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
