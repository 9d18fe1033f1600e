/*
 * Feeds text into an EditText carrying a CardNumberOrPhoneFormatWatcher. It checks the grouping
 * the watcher writes back and the digits it reports through afterTextWithoutPattern. Input is laid
 * out either as a card number or as a phone number, and in the phone case nothing is reported.
 */
package uz.click.evo.utils

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardNumberOrPhoneFormatWatcherTest {

    private fun field(typed: MutableList<String>) =
        EditText(ApplicationProvider.getApplicationContext()).also { edit ->
            edit.addTextChangedListener(object : CardNumberOrPhoneFormatWatcher(edit) {
                override fun afterTextWithoutPattern(cardNumber: String) {
                    typed += cardNumber
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }

    @Test
    fun cardNumberIsGroupedByFourAndCappedAtSixteenDigits() {
        val typed = mutableListOf<String>()
        val edit = field(typed)
        // Seventeen digits come in; the seventeenth, 9, is dropped and the rest are shown as four
        // groups of four.
        edit.setText("86001234123412349")
        assertEquals("8600 1234 1234 1234", edit.text.toString())
        assertEquals("8600123412341234", typed.last())
    }

    @Test
    fun phoneNumberIsGroupedTwoThreeTwoTwo() {
        val typed = mutableListOf<String>()
        val edit = field(typed)
        edit.setText("9012345678")
        // Ten digits give nine in the phone layout; the trailing 8 is dropped.
        assertEquals("90 123 45 67", edit.text.toString())
        assertEquals(emptyList<String>(), typed)
    }

    @Test
    fun backspacesInAPhoneNumberDeleteTheDigitsBeforeTheCursor() {
        val edit = field(mutableListOf())
        edit.setText("901234567")
        // Position 8 lies right after the 4 in "90 123 45 67". The two backspaces remove 4 and
        // then 3, and the remaining digits regroup, keeping a trailing separator.
        edit.setSelection(8)
        repeat(2) { edit.text.delete(edit.selectionStart - 1, edit.selectionStart) }
        assertEquals("90 125 67 ", edit.text.toString())
    }
}
