/*
 * Applies CodeRenderer's bold, colour and clickable span helpers to one shared TextView. ranges
 * reads back the start and end of every span of one type, sorted by start, so the tests can check
 * that each case-insensitive match is marked once and that matches never overlap.
 */
package uz.myid.android.sdk

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The highlighting rules the status dialogs' texts rest on (case-insensitive, non-overlapping matches). */
@RunWith(RobolectricTestRunner::class)
class CodeRendererTest {

    private val view = TextView(ApplicationProvider.getApplicationContext<Context>())

    private fun <T> ranges(type: Class<T>): List<Pair<Int, Int>> {
        val text = view.text as Spanned
        return text.getSpans(0, text.length, type).map { text.getSpanStart(it) to text.getSpanEnd(it) }.sortedBy { it.first }
    }

    @Test
    fun boldAndColourMarkEveryMatchOnceWhateverItsCase() {
        CodeRenderer.boldSubstrings("Pay 100 or pay later", "PAY", view)
        assertEquals("Pay 100 or pay later", view.text.toString())
        // PAY matches both Pay and pay, giving 0–3 and 11–14.
        assertEquals(listOf(0 to 3, 11 to 14), ranges(StyleSpan::class.java))

        CodeRenderer.colorSubstrings("aaaa", "aa", view, 0xFFFF0000.toInt())
        // A non-overlapping search over aaaa yields 0–2 and 2–4, never 1–3.
        assertEquals(listOf(0 to 2, 2 to 4), ranges(ForegroundColorSpan::class.java))
    }

    @Test
    fun aLinkTextFoundTwiceIsClickableAtEachMatch() {
        val link = object : ClickableSpan() {
            override fun onClick(widget: View) {}
        }
        CodeRenderer.applyClickableSpans("Call 1234 or 1234", listOf(CodeRenderer.LinkSpan("1234", link)), view)
        // Each of the two occurrences of 1234 gets its own clickable range.
        assertEquals(listOf(5 to 9, 13 to 17), ranges(ClickableSpan::class.java))
    }

    @Test
    fun anEmptyPatternLeavesThePlainText() {
        CodeRenderer.boldSubstrings("Receipt", "", view)
        assertEquals("Receipt", view.text.toString())
        assertEquals(emptyList<Pair<Int, Int>>(), ranges(StyleSpan::class.java))
    }
}
