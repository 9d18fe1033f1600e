/*
 * A single-line counter badge with fixed 10dp centred text. setText(String) picks a background by
 * length: one drawable with a fixed minimum size for one or two characters, and another with added
 * padding for longer text.
 */
package com.app.basemodule.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import air.com.ssdsoftwaresolutions.clickuz.R

class CountMessagesTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TextView(context, attrs, defStyleAttr) {
    val scale: Float
    fun setText(text: String) {
        super.setText(text)
        val lenText = text.length
        if (lenText in 1..2) {
            // Converts 20dp to pixels, rounding to the nearest pixel: at density 2.0, 20 * 2 + 0.5
            // = 40.5, which gives 40 px. Empty text matches neither branch and keeps the previous
            // background and sizing.
            minWidth = (20 * scale + 0.5f).toInt()
            minHeight = (20 * scale + 0.5f).toInt()
            background = ContextCompat.getDrawable(context, R.drawable.bg_message_counter_sms)
        } else if (text.length > 2) {
            setPadding(
                (5 * scale + 0.5f).toInt(),
                (2 * scale + 0.5f).toInt(),
                (5 * scale + 0.5f).toInt(),
                (2 * scale + 0.5f).toInt()
            )
            background = ContextCompat.getDrawable(context, R.drawable.bg_message_counter_all_messages)
        }
    }

    init {
        val r = context.resources
        scale = r.displayMetrics.density
        maxLines = 1
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        gravity = Gravity.CENTER
    }
}
