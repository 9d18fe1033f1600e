/*
 * Builds the rows and styled text shown on screen. The add…Row helpers each create a horizontal
 * LinearLayout holding a label TextView and a value TextView, sized from the row_text_size
 * resource, and append it to a container the caller passes in. The other helpers find each
 * case-insensitive occurrence of given substrings and attach bold, colour, underline or clickable
 * spans before setting the result on a TextView. No helper keeps state; theme colours and fonts
 * come from the passed Context or from the TextView's own context. Matching uppercases both
 * strings with Locale.ROOT and reuses the found offsets on the original text. The clickable
 * variants also install LinkMovementMethod so that taps reach the spans.
 */
package uz.myid.android.sdk

import android.content.Context
import com.app.basemodule.extensions.dpToPx
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Locale
import com.app.basemodule.extensions.dpToPx

abstract class CodeRenderer {

    companion object {


        /**
         * Adds a row whose bold value is painted with a two-colour gradient, with an 18 dp end
         * icon between the label and the value. A null or empty label adds nothing, and a null
         * value shows as a single space.
         */
        fun addGradientLabelRow(
            label: String?,
            value: String?,
            container: LinearLayout,
            context: Context
        ) {
            if (label.isNullOrEmpty()) return

            val sizeValue = TypedValue()
            // sizeValue.float reads the raw data as a float, so the resource is expected to hold a
            // unitless float. setTextSize below then applies that number as dp.
            context.resources.getValue(R.dimen.row_text_size, sizeValue, true)
            val textSize = sizeValue.float

            val labelView = TextView(context).apply {
                setLineSpacing(0f, 1.2f)
                gravity = Gravity.START or Gravity.TOP
                typeface = FontLoader.getFont(context, FontRes.regular)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                setTextColor(ContextColors.getColor(context, TextColors.primary))
            }

            val valueView = TextView(context).apply {
                setLineSpacing(0f, 1.2f)
                gravity = Gravity.END or Gravity.TOP
                typeface = FontLoader.getFont(context, FontRes.bold)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                setTextColor(ContextColors.getColor(context, TextColors.primary))
            }
            val endImageView = ImageView(context).apply {
                setImageResource(IconRes.rowEnd)
            }

            // The trailing space on the label and the leading space on the value keep the two
            // texts apart where they meet.
            labelView.text = "$label "
            valueView.text = " ${value ?: ""}"

            val colorSecondary = TypedValue()
            context.theme.resolveAttribute(ColorResIds.colorSecondary, colorSecondary, true)

            val colorPrimary = TypedValue()
            context.theme.resolveAttribute(ColorResIds.colorOnPrimary, colorPrimary, true)

            // The gradient runs from colorSecondary to colorOnPrimary. It spans the measured width
            // of the value text horizontally and one text height vertically, and MIRROR reflects
            // it beyond that width. The measurement uses the paint after setTextSize and the bold
            // typeface were applied, so those must be set before this point. For a resolved colour
            // attribute, TypedValue.data holds the ARGB colour.
            val shader = LinearGradient(
                0f,
                0f,
                valueView.paint.measureText(valueView.text.toString()),
                valueView.textSize,
                intArrayOf(
                    colorSecondary.data,
                    colorPrimary.data
                ),
                null, Shader.TileMode.MIRROR
            )
            // Once the shader is on the paint, the text is drawn with the gradient instead of the
            // solid colour set above.
            valueView.paint.shader = shader

            val rowLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL

                // Width 0 with weight 1 lets the label take all the space left after the icon and
                // the wrap-content value, which pushes those two to the end of the row.
                val labelParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                }
                setPadding(0, context.dpToPx(4), 20, context.dpToPx(4))
                addView(labelView, labelParams)

                // The icon is 18 dp wide and as tall as the row. Children are laid out in the
                // order they are added, so the icon sits between the label and the value.
                val endImageParams = LinearLayout.LayoutParams(
                    context.dpToPx(18),
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                this.addView(endImageView, endImageParams)

                val valueParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // This call replaces the padding set above, so the finished row has 4 dp of top
                // and bottom padding and none at either side.
                setPadding(0, context.dpToPx(4), 0, context.dpToPx(4))
                addView(valueView, valueParams)
            }

            // Rows are appended at the end of the container; nothing already there is removed or
            // checked for duplicates.
            container.addView(
                rowLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        /**
         * Adds a plain label/value row with no icon or gradient. The label and the value each get
         * half the row width (both width 0, weight 1), and the value is bold and aligned to the
         * end. A null or empty label adds nothing, and a null value shows as empty text.
         */
        fun addKeyValueRow(
            label: String?,
            value: String?,
            container: LinearLayout,
            context: Context
        ) {
            if (label.isNullOrEmpty()) return

            val sizeValue = TypedValue()
            context.resources.getValue(R.dimen.row_text_size, sizeValue, true)
            val textSize = sizeValue.float

            val labelView = TextView(context).apply {
                setLineSpacing(0f, 1.2f)
                gravity = Gravity.START or Gravity.TOP
                typeface = FontLoader.getFont(context, FontRes.regular)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                setTextColor(ContextColors.getColor(context, TextColors.primary))
            }

            val valueView = TextView(context).apply {
                setLineSpacing(0f, 1.2f)
                gravity = Gravity.END or Gravity.TOP
                typeface = FontLoader.getFont(context, FontRes.bold)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                setTextColor(ContextColors.getColor(context, TextColors.primary))
            }

            labelView.text = "$label "
            valueView.text = value ?: ""

            val rowLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL

                val labelParams = LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    weight = 1f
                }
                setPadding(0, context.dpToPx(4), 20, context.dpToPx(4))
                addView(labelView, labelParams)

                val valueParams = LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    weight = 1f
                }
                setPadding(0, context.dpToPx(4), 0, context.dpToPx(4))
                addView(valueView, valueParams)
            }

            container.addView(
                rowLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        /**
         * Adds a row in which the label (secondary colour) and the value (primary colour) both
         * wrap their content and are start-aligned, so the value follows right after the label
         * instead of being pushed to the end. Null and empty input is handled as in the other
         * rows.
         */
        fun addPlainRow(
            label: String?,
            value: String?,
            container: LinearLayout,
            context: Context
        ) {
            if (label.isNullOrEmpty()) return

            val sizeValue = TypedValue()
            context.resources.getValue(R.dimen.row_text_size, sizeValue, true)
            val textSize = sizeValue.float

            val labelView = TextView(context).apply {
                setLineSpacing(0f, 1.2f)
                gravity = Gravity.START or Gravity.TOP
                typeface = FontLoader.getFont(context, FontRes.regular)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                setTextColor(ContextColors.getColor(context, TextColors.secondary))
            }

            val valueView = TextView(context).apply {
                setLineSpacing(0f, 1.2f)
                gravity = Gravity.START or Gravity.TOP
                typeface = FontLoader.getFont(context, FontRes.regular)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                setTextColor(ContextColors.getColor(context, TextColors.primary))
            }

            labelView.text = "$label "
            valueView.text = value ?: ""

            val rowLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                val labelParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
                )
                setPadding(0, context.dpToPx(4), 20, context.dpToPx(4))
                addView(labelView, labelParams)

                val valueParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
                )
                setPadding(0, context.dpToPx(4), 0, context.dpToPx(4))
                addView(valueView, valueParams)
            }

            container.addView(
                rowLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        /**
         * Sets textView to input with every occurrence of subStr in bold, matched regardless of
         * case. Matches do not overlap, because after each hit the search resumes at that hit's
         * end. Example: input "abcABC" with subStr "bc" gives buffer "ABCABC" and target "BC".
         * Hits land at 1..3 and then 4..6, the offset becomes 6, indexOf returns -1 and the loop
         * ends.
         */
        fun boldSubstrings(input: String, subStr: String, textView: TextView) {
            // Kotlin's uppercase() without an argument uses the invariant locale. The indices
            // found in this copy are reused on input, and they line up only while uppercasing
            // keeps each character's length.
            val buffer = input.uppercase()
            val target = subStr.uppercase()
            val style = SpannableString(input)
            var offset = 0
            // The isNotEmpty check ends the loop for an empty subStr. Without it, indexOf would
            // return the same offset on every pass and never advance; here the text is simply set
            // unstyled.
            while (buffer.indexOf(target, offset) >= 0 && subStr.isNotEmpty()) {
                val styleSpan = StyleSpan(Typeface.BOLD)
                style.setSpan(
                    styleSpan,
                    buffer.indexOf(target, offset),
                    buffer.indexOf(target, offset) + target.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                offset = buffer.indexOf(target, offset) + target.length
            }
            textView.text = style
        }


        /**
         * Applies a LinkSpanUnderline built with the bold typeface to each occurrence of every
         * string in subStr. One offset is shared across all the strings, so they are first sorted
         * by where they first occur. Example: input "Terms and Privacy" with ["privacy", "terms"]
         * sorts to TERMS (0) and then PRIVACY (10). TERMS is marked at 0..5 and the offset moves
         * to 5, then PRIVACY is found at 10..17. Unsorted, PRIVACY would push the offset to 17 and
         * TERMS would be missed.
         */
        fun underlineMatches(input: String, subStr: List<String>, textView: TextView) {
            val buffer = input.uppercase(Locale.ROOT)
            // A string absent from the text has index -1 and sorts first; its loop never runs and
            // the offset stays unchanged. Because the offset only moves forward, any occurrences
            // of a string that come before the previous string's last hit are not marked.
            val sub = subStr.map { it.uppercase(Locale.ROOT) }.sortedWith { o1, o2 ->
                compareValues(
                    buffer.indexOf(o1),
                    buffer.indexOf(o2)
                )
            }
            val style = SpannableString(input)
            // If the bold font cannot be loaded, the method returns without touching textView, so
            // its earlier text stays.
            val typefaceBold =
                FontLoader.getFont(textView.context, FontRes.bold) ?: return
            var offset = 0

            for (element in sub) {
                while (buffer.indexOf(element, offset) >= 0 && element.isNotEmpty()) {
                    // A new span is made for each occurrence because setSpan with an object that
                    // is already attached only moves it.
                    val linkSpanUnderline = LinkSpanUnderline("", typefaceBold)
                    style.setSpan(
                        linkSpanUnderline,
                        buffer.indexOf(element, offset),
                        buffer.indexOf(element, offset) + element.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offset = buffer.indexOf(element, offset) + element.length
                }
            }
            textView.text = style
        }

        /**
         * Does the work of underlineMatches and applyClickableSpans in one pass. It first marks
         * the subStr occurrences as underlineMatches does. It then adds, for every occurrence of
         * each LinkSpan's text, a copy of its ClickableSpan plus a foreground colour taken from
         * the theme's colorBackground attribute.
         */
        fun styleMatchesAndSpans(
            input: String, subStr: List<String>, spans: List<LinkSpan>, textView: TextView
        ) {
            val backgroundValue = TypedValue().apply {
                textView.context
                    .theme.resolveAttribute(ColorResIds.colorBackground, this, true)
            }
            val color = backgroundValue.data

            val buffer = input.uppercase(Locale.ROOT)
            val sub = subStr.map { it.uppercase(Locale.ROOT) }.sortedWith { o1, o2 ->
                compareValues(
                    buffer.indexOf(o1),
                    buffer.indexOf(o2)
                )
            }
            val style = SpannableString(input)
            // As in underlineMatches, a missing bold font returns before any text or movement
            // method is set.
            val typefaceBold =
                FontLoader.getFont(textView.context, FontRes.bold) ?: return
            var offset = 0

            for (element in sub) {
                while (buffer.indexOf(element, offset) >= 0 && element.isNotEmpty()) {
                    val linkSpanUnderline = LinkSpanUnderline("", typefaceBold)
                    style.setSpan(
                        /* what = */ linkSpanUnderline,
                        /* start = */ buffer.indexOf(element, offset),
                        /* end = */ buffer.indexOf(element, offset) + element.length,
                        /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offset = buffer.indexOf(element, offset) + element.length
                }
            }

            // The copy keeps the text together with the underline spans already attached to it.
            val linkedText = SpannableString(style)

            // Unlike the shared offset above, spanOffset restarts at 0 for each LinkSpan. Link
            // texts are therefore matched independently of one another and of the order of spans.
            for (span in spans) {
                val text = input.uppercase(Locale.ROOT)
                val subSt = span.text.uppercase(Locale.ROOT)

                var spanOffset = 0
                while (text.indexOf(subSt, spanOffset) >= 0 && subSt.isNotEmpty()) {
                    linkedText.setSpan(
                        /* what = */ spanCopy(span.span),
                        /* start = */ text.indexOf(subSt, spanOffset),
                        /* end = */ text.indexOf(subSt, spanOffset) + subSt.length,
                        /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    linkedText.setSpan(
                        /* what = */ ForegroundColorSpan(color),
                        /* start = */ text.indexOf(subSt, spanOffset),
                        /* end = */ text.indexOf(subSt, spanOffset) + subSt.length,
                        /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanOffset = subSt.length + text.indexOf(subSt, spanOffset)
                }
            }
            // LinkMovementMethod passes touches on the text to the ClickableSpans; without it they
            // get no clicks. BufferType.SPANNABLE makes the view keep the text as spannable.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(linkedText, TextView.BufferType.SPANNABLE)
            textView.isSelected = true
        }

        /**
         * Works like boldSubstrings but colours each case-insensitive, non-overlapping occurrence
         * of subStr with the given colour int. An empty subStr leaves the text unstyled.
         */
        fun colorSubstrings(input: String, subStr: String, textView: TextView, color: Int) {
            val buffer = input.uppercase()
            val target = subStr.uppercase()
            val style = SpannableString(input)
            var offset = 0
            while (buffer.indexOf(target, offset) >= 0 && subStr.isNotEmpty()) {
                style.setSpan(
                    /* what = */ ForegroundColorSpan(color),
                    /* start = */ buffer.indexOf(target, offset),
                    /* end = */ buffer.indexOf(target, offset) + target.length,
                    /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                offset = buffer.indexOf(target, offset) + target.length
            }
            textView.text = style
        }

        /**
         * Sets input on textView with each case-insensitive occurrence of every LinkSpan's text
         * made clickable through its own copy of that span and coloured with the theme's
         * colorBackground. Link texts that are empty are skipped. The offset restarts for each
         * span, so overlapping link texts can both be marked.
         */
        fun applyClickableSpans(
            input: String,
            spans: List<LinkSpan>,
            textView: TextView
        ) {
            val backgroundValue = TypedValue().apply {
                textView.context
                    .theme.resolveAttribute(ColorResIds.colorBackground, this, true)
            }
            val color = backgroundValue.data

            val style = SpannableString(input)

            for (span in spans) {
                val text = input.uppercase(Locale.ROOT)
                val subSt = span.text.uppercase(Locale.ROOT)

                var offset = 0
                while (text.indexOf(subSt, offset) >= 0 && subSt.isNotEmpty()) {
                    style.setSpan(
                        /* what = */ spanCopy(span.span),
                        /* start = */ text.indexOf(subSt, offset),
                        /* end = */ text.indexOf(subSt, offset) + subSt.length,
                        /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    style.setSpan(
                        /* what = */ ForegroundColorSpan(color),
                        /* start = */ text.indexOf(subSt, offset),
                        /* end = */ text.indexOf(subSt, offset) + subSt.length,
                        /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offset = subSt.length + text.indexOf(subSt, offset)
                }
            }
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(style, TextView.BufferType.SPANNABLE)
            textView.isSelected = true
        }

        /**
         * Wraps the given span in a new ClickableSpan that forwards clicks and drawing to it.
         * Because setSpan moves an already attached span object rather than adding it again, each
         * occurrence needs its own object to stay clickable.
         */
        private fun spanCopy(span: ClickableSpan): ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = span.onClick(widget)
            override fun updateDrawState(ds: TextPaint) = span.updateDrawState(ds)
        }
    }

    // A piece of text and the clickable span applied to each of its occurrences
    class LinkSpan(val text: String, val span: ClickableSpan)
}
