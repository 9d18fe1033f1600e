/*
 * Builds one spannable copy of the text, adds an underline span at each match, then sets it on the
 * TextView in a single assignment. Matching is case-sensitive.
 */
package uz.myid.android.sdk

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView

/** Shows a text with every occurrence of the given phrases underlined. */
object TextUnderliner {
    fun underlineMatches(text: String, phrases: List<String>, textView: TextView) {
        val spannable = SpannableString(text)
        for (phrase in phrases) {
            // An empty phrase would match at every index without moving forward, so it is skipped.
            if (phrase.isEmpty()) continue
            var start = text.indexOf(phrase)
            while (start >= 0) {
                spannable.setSpan(UnderlineSpan(), start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the match, so matches never overlap: "aa" in "aaa" is
                // underlined once.
                start = text.indexOf(phrase, start + phrase.length)
            }
        }
        textView.text = spannable
    }
}
