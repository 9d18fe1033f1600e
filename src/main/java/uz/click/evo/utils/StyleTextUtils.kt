/*
 * Applies span-based styling to matching parts of a string and shows the result in a TextView, and
 * also builds key/value rows inside a LinearLayout. Most helpers uppercase both the text and the
 * target with upper, which keeps the length unchanged. They then scan for non-overlapping matches
 * with indexOf and set spans on a SpannableString built from the unchanged text. Matching
 * therefore ignores case while the shown text keeps its own case. Styling does not add up: a
 * helper writes a new spannable built from its plain text argument, so spans from an earlier call
 * on the same TextView are not carried over. colorSelection is shared mutable state read by
 * colorSubSeq.
 */
package uz.click.evo.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.utils.CustomTypefaceSpan

import java.util.Locale

import uz.click.evo.R

class StyleTextUtils {
    /**
     * Pairs the text to find with the ClickableSpan that setSpanClickable attaches to every
     * case-insensitive match of that text.
     */
    class SpanClickable(
        val spanClickText: String,
        val callback: ClickableSpan
    )

    companion object {
        /**
         * Background color for colorSubSeq highlights, shared by all callers. It is read when each
         * span is created, so changing it affects later calls only, not spans already set.
         */
        var colorSelection = Color.parseColor("#ffffff")

        /**
         * Wraps a span in a new object that forwards click and draw-state calls. Setting the same
         * span object a second time on a Spannable moves it instead of adding another, so
         * setSpanClickable needs a distinct object for each extra match.
         */
        private fun delegatingSpan(span: ClickableSpan): ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = span.onClick(widget)
            override fun updateDrawState(ds: TextPaint) = span.updateDrawState(ds)
        }

        /** Uppercases letter by letter, keeping a letter whose capital is longer, so indexes match the original text. */
        private fun upper(text: String) = text.map { c -> c.toString().uppercase(Locale.getDefault()).singleOrNull() ?: c }.joinToString("")

        fun colorSubSeq(text: String, whichWordColor: String, textView: TextView) {
            // Example: "Straße" uppercases letter by letter to "STRAßE", because ß would become
            // two letters. It stays 6 chars long, so an index found in upText is also valid in
            // text.
            val upText = upper(text)
            val upSelect = upper(whichWordColor)
            val string = SpannableString(text)
            var start = 0
            // Stops once no match remains at or after start. The empty check keeps an empty target
            // from looping forever, since indexOf with an empty target returns start and start
            // would never advance. Example: text "Card card" with target "card" gives upText "CARD
            // CARD" and highlights [0,4) and [5,9).
            while (upText.indexOf(upSelect, start) >= 0 && whichWordColor.isNotEmpty()) {
                string.setSpan(
                    BackgroundColorSpan(colorSelection), upText.indexOf(upSelect, start),
                    upText.indexOf(upSelect, start) + upSelect.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Resuming after the end of the match keeps matches non-overlapping: in "aaa" with
                // target "aa", only [0,2) is styled.
                start = upText.indexOf(upSelect, start) + upSelect.length
            }
            textView.text = string
        }

        /**
         * Same scan as colorSubSeq but sets the text color. Here color is an already resolved
         * color int, not a resource id.
         */
        fun colorSubSeqForeground(text: String, whichWordColor: String, textView: TextView, color: Int) {
            val upText = upper(text)
            val upSelect = upper(whichWordColor)
            val string = SpannableString(text)
            var start = 0
            while (upText.indexOf(upSelect, start) >= 0 && whichWordColor.isNotEmpty()) {
                string.setSpan(
                    ForegroundColorSpan(color), upText.indexOf(upSelect, start),
                    upText.indexOf(upSelect, start) + upSelect.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = upText.indexOf(upSelect, start) + upSelect.length
            }
            textView.text = string
        }

        /**
         * Same scan again, applying a bold StyleSpan to each match, unlike the list helpers, which
         * switch to the bundled bold font.
         */
        fun boldSubSeq(text: String, whichWordColor: String, textView: TextView) {
            val upText = upper(text)
            val upSelect = upper(whichWordColor)
            val string = SpannableString(text)
            var start = 0
            while (upText.indexOf(upSelect, start) >= 0 && whichWordColor.isNotEmpty()) {
                string.setSpan(
                    StyleSpan(Typeface.BOLD), upText.indexOf(upSelect, start),
                    upText.indexOf(upSelect, start) + upSelect.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = upText.indexOf(upSelect, start) + upSelect.length
            }
            textView.text = string
        }

        /**
         * Joins key and value with one space and gives each part its own font; the space itself
         * gets no font span. Example: key "Sum:" and value "100" yield "Sum: 100", with the first
         * font on [0,4) and the second on [5,8). Because of !!, a font that fails to load throws
         * here.
         */
        fun typefaceSubSeq(key: String, value: String, textView: TextView, firstFontId: Int, secondFontId: Int) {
            val keyValue = "$key $value"
            val spannableStringBuilder = SpannableStringBuilder(keyValue)

            val font1 = ResourcesCompat.getFont(textView.context, firstFontId)
            spannableStringBuilder.setSpan(CustomTypefaceSpan("", font1!!), 0, key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val font2 = ResourcesCompat.getFont(textView.context, secondFontId)
            spannableStringBuilder.setSpan(
                CustomTypefaceSpan("", font2!!),
                key.length + 1,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.text = spannableStringBuilder
        }

        /**
         * Styles every match of every word with the circe_rounded_regular_bold font rather than a
         * StyleSpan. Words that do not occur sort first with index -1 and add nothing, and
         * overlapping words each get their own span.
         */
        fun boldSubSeqList(text: String, whichWordsColor: List<String>, textView: TextView) {
            val upText = upper(text)
            val upSelect = whichWordsColor.map { upper(it) }
            val sortedSelect = upSelect.sortedBy { upText.indexOf(it) }

            val string = SpannableString(text)
            // If the font cannot be loaded, the method returns before touching the TextView, which
            // keeps its old text.
            val font = ResourcesCompat.getFont(textView.context, R.font.circe_rounded_regular_bold) ?: return

            // Words are sorted by first position; each word is searched from the start of the text
            var start = 0
            // start is reset for every word, so all occurrences of each word are styled.
            for (wordsList in sortedSelect) {
                start = 0
                // An empty word is skipped here, for the same reason as the empty check in
                // colorSubSeq.
                while (upText.indexOf(wordsList, start) >= 0 && wordsList.isNotEmpty()) {
                    string.setSpan(
                        CustomTypefaceSpan("", font), upText.indexOf(wordsList, start),
                        upText.indexOf(wordsList, start) + wordsList.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    start = upText.indexOf(wordsList, start) + wordsList.length
                }
            }
            textView.text = string
        }

        /**
         * Like boldSubSeqList but also colors each match. Here color is a color resource id
         * resolved through ContextCompat, unlike colorSubSeqForeground, which takes a resolved
         * color int.
         */
        fun boldSubSeqAndColorList(text: String, whichWordsColor: List<String>, color: Int, textView: TextView) {
            val upText = upper(text)
            val colorPrice = ContextCompat.getColor(textView.context, color)

            val upSelect = whichWordsColor.map { upper(it) }
            val sortedSelect = upSelect.sortedBy { upText.indexOf(it) }

            val string = SpannableString(text)
            val font = ResourcesCompat.getFont(textView.context, R.font.circe_rounded_regular_bold) ?: return

            // Words are sorted by first position; each word is searched from the start of the text
            var start = 0
            for (wordsList in sortedSelect) {
                start = 0
                while (upText.indexOf(wordsList, start) >= 0 && wordsList.isNotEmpty()) {
                    string.setSpan(
                        CustomTypefaceSpan("", font), upText.indexOf(wordsList, start),
                        upText.indexOf(wordsList, start) + wordsList.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The color span covers exactly the range of the font span, since both use the
                    // same indexOf call from the same start.
                    string.setSpan(
                        ForegroundColorSpan(colorPrice), upText.indexOf(wordsList, start),
                        upText.indexOf(wordsList, start) + wordsList.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    start = upText.indexOf(wordsList, start) + wordsList.length
                }
            }
            textView.text = string
        }

        /**
         * Gives each case-insensitive match its own new NonbreakingSpan instance, using the same
         * scan and empty-word guard as colorSubSeq.
         */
        fun nonBreakableSpan(text: String, whichWord: String, textView: TextView) {
            val upText = upper(text)
            val upSelect = upper(whichWord)
            val string = SpannableString(text)
            var start = 0
            while (upText.indexOf(upSelect, start) >= 0 && whichWord.isNotEmpty()) {
                string.setSpan(
                    NonbreakingSpan(), upText.indexOf(upSelect, start),
                    upText.indexOf(upSelect, start) + upSelect.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = upText.indexOf(upSelect, start) + upSelect.length
            }
            textView.text = string
        }

        /**
         * Despite the name, no color is applied: every match only gets an UnderlineSpan.
         */
        fun colorSubSeqUnderLine(text: String, whichWordColor: String, textView: TextView) {
            val upText = upper(text)
            val upSelect = upper(whichWordColor)
            val string = SpannableString(text)
            var start = 0
            while (upText.indexOf(upSelect, start) >= 0 && whichWordColor.isNotEmpty()) {
                string.setSpan(
                    UnderlineSpan(), upText.indexOf(upSelect, start),
                    upText.indexOf(upSelect, start) + upSelect.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = upText.indexOf(upSelect, start) + upSelect.length
            }
            textView.text = string
        }

        /**
         * Underlines the whole text in one span; for an empty string the span covers the empty
         * range [0,0).
         */
        fun setUnderlineText(textView: TextView, text: String) {
            val content = SpannableString(text)
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            textView.text = content
        }

        /**
         * Each SpanClickable is matched case-insensitively across the whole text, and every match
         * gets the callback plus a fixed link color. Example: "Accept terms and terms" with
         * "terms" puts the caller's span on [7,12) and a delegating copy on [17,22), so both
         * ranges run the same onClick.
         */
        fun setSpanClickable(spanText: String, clickableSpanList: List<SpanClickable>, textView: TextView) {
            val string = SpannableString(spanText)
            val upText = upper(spanText)
            for (clickableString in clickableSpanList) {
                val upSelect = upper(clickableString.spanClickText)
                var start = 0
                while (upText.indexOf(upSelect, start) >= 0 && upSelect.isNotEmpty()) {
                    // start is 0 only on a word's first match, so that match uses the caller's
                    // span and later matches use wrappers.
                    string.setSpan(
                        if (start == 0) clickableString.callback else delegatingSpan(clickableString.callback),
                        upText.indexOf(upSelect, start),
                        upText.indexOf(upSelect, start) + upSelect.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    string.setSpan(
                        ForegroundColorSpan(Color.parseColor("#59CDE4")), upText.indexOf(upSelect, start),
                        upText.indexOf(upSelect, start) + upSelect.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    start = upText.indexOf(upSelect, start) + upSelect.length
                }
            }

            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(string, TextView.BufferType.SPANNABLE)
            textView.isSelected = true
        }

        /**
         * Appends one row to parent: the key on the left in the regular font and the value on the
         * right in the bold font. An empty key adds nothing, while an empty value still adds a
         * row.
         */
        fun addKeyValueText(key: String, value: String, parent: LinearLayout, context: Context) {
            if (key.isEmpty()) return

            val textSize = TypedValue()
            // resolveRefs true follows resource references. TypedValue.float then reads the data
            // as a raw float, which setTextSize later applies in dip units.
            context.resources.getValue(R.dimen.text_size_16f, textSize, true)
            val textSizeFloat = textSize.float

            val textViewLeft = TextView(context)
            textViewLeft.setLineSpacing(0f, 1.2f)
            textViewLeft.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textViewLeft.typeface = ResourcesCompat.getFont(
                context, R.font.circe_rounded_regular)
            textViewLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeFloat)
            textViewLeft.setTextColor(ContextCompat.getColor(context, R.color.black_21_100))

            val textViewRight = TextView(context)
            textViewRight.setLineSpacing(0f, 1.2f)
            textViewRight.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            textViewRight.typeface = ResourcesCompat.getFont(
                context, R.font.circe_rounded_regular_bold)
            textViewRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeFloat)
            textViewRight.setTextColor(ContextCompat.getColor(context, R.color.black_21_100))

            textViewLeft.text = "$key "
            textViewRight.text = value

            val linearLayout = LinearLayout(context)
            linearLayout.orientation = LinearLayout.HORIZONTAL

            // Width 0 with weight 1 on both cells splits the row width evenly. MATCH_PARENT height
            // stretches both cells to the taller text, and CENTER_VERTICAL centers the shorter
            // one.
            val layoutParamsLeft = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParamsLeft.weight = 1f
            // This padding is replaced by the setPadding call before the second cell is added. The
            // row ends with context.dpToPx(4) top and bottom and zero on both sides.
            linearLayout.setPadding(0, context.dpToPx(4), 20, context.dpToPx(4))
            linearLayout.addView(textViewLeft, layoutParamsLeft)

            val layoutParamsRight = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParamsRight.weight = 1f
            linearLayout.setPadding(0, context.dpToPx(4), 0, context.dpToPx(4))
            linearLayout.addView(textViewRight, layoutParamsRight)

            // The row spans the parent's width and wraps its height; each call adds a new row
            // after the parent's existing children.
            val layoutParamsContainer = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            parent.addView(
                linearLayout, layoutParamsContainer
            )
        }
    }
}
