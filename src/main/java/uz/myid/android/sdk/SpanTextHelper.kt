package uz.myid.android.sdk

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

/**
 * Makes words of a text clickable (written from its caller, the Visa card top-up screen): every
 * occurrence of each link's label gets the link's span, and the text is shown in the view.
 */
object SpanTextHelper {

    class LinkSpan(val label: String, val span: ClickableSpan)

    fun applyClickableSpans(text: String, links: List<LinkSpan>, view: TextView) {
        val spannable = SpannableString(text)
        links.forEach { link ->
            if (link.label.isEmpty()) return@forEach
            var start = text.indexOf(link.label)
            while (start >= 0) {
                val end = start + link.label.length
                spannable.setSpan(link.span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(link.label, end)
            }
        }
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(spannable, TextView.BufferType.SPANNABLE)
    }
}
