/*
 * Formats a plain number string inside an Editable by marking thousands groups and the decimal
 * point with spans instead of inserting characters, then appending a suffix and restoring the
 * cursor. applyFormat builds a SpannableStringBuilder, runs groupThousands and then appendSuffix
 * on it, and replaces the editable's whole content. Separators come from overridable getters and
 * the suffix from text, while cursorPosition carries the caret through each call.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder

open class AmountFormatter3 internal constructor(open var text: String) {
    open var cursorPosition = 0
    open val decimalSeparator: String
        get() = "."
    open val groupSeparator: String
        get() = " "

    fun applyFormat(editable: Editable, text: String, position: Int) {
        if (text.length == 0) {
            editable.replace(0, editable.length, "")
            return
        }
        cursorPosition = position
        val spannable = SpannableStringBuilder(text)

        // Grouping must run before the suffix is added, or suffix characters would shift the
        // positions counted from the end.
        groupThousands(spannable)
        appendSuffix(spannable)
        editable.replace(0, editable.length, spannable)
        // For example, position 9 on a 6-character result puts the cursor at 6.
        if (cursorPosition > editable.length) cursorPosition = editable.length
        Selection.setSelection(
            editable,
            cursorPosition
        )
    }
    open fun appendSuffix(spannable: SpannableStringBuilder) {
        spannable.insert(spannable.length, text)
    }

    fun groupThousands(spannable: SpannableStringBuilder) {
        val sepLoc = spannable.indexOf(".")

        if (sepLoc == -1) {
            if (spannable.length > 3) {
                var j = 0
                for (i in 0 until spannable.length) {
                    spannable[i]
                    val pos = spannable.length - j - 1
                    // Since length - pos - 1 equals j, char j is marked when a multiple of three
                    // chars runs from it to the end, never index 0; for "12345" only index 2 is
                    // marked, giving 12 345.
                    if ((spannable.length - j) % 3 == 0 && spannable.length - pos - 1 != 0) {
                        spannable.setSpan(
                            AffixReplacementSpan(groupSeparator),
                            spannable.length - pos - 1,
                            spannable.length - pos,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                    ++j
                }
            }
            return
        }
        spannable.setSpan(
            SeparatorReplacementSpan(
                decimalSeparator
            ), sepLoc, sepLoc + 1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // walk the text from its end so the integer part is grouped from the decimal point outwards
        val reversedText = spannable.reversed()
        var j = 0
        var dotIdx = 0
        var second = false
        for (i in reversedText.indices) {
            val c = reversedText[i]

            if (!second) {
                if (c.toString() == ".") {
                    dotIdx = j
                    second = true
                }
            } else if ((j - dotIdx) % 3 == 0 && spannable.length - j - 1 != 0) {
                spannable.setSpan(
                    AffixReplacementSpan(groupSeparator),
                    spannable.length - j - 1,
                    spannable.length - j,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            ++j
        }
    }

    companion object
}
