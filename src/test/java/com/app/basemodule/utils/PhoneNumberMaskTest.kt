/*
 * Drives PhoneNumberEditTextView's masking through its Editable, as typing does, and records every
 * listener callback in Heard. field builds an emptied field that shows only the "+998 (" prefix
 * and attaches the listener afterwards, so the prefix setup is not recorded. type inserts each
 * character at the cursor. The tests check the shown text and the cursor as digits fill the mask,
 * what deleting leaves behind, how a picked number is reduced, and when the valid and invalid
 * flags change.
 */
package com.app.basemodule.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone field of the order-card and contact forms: MaskTextWatcher's engine under "+998 ({##}) {###} {##} {##}". */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberMaskTest {

    private class Heard : PhoneNumberEditTextView.MaskedTextListener {
        val changes = mutableListOf<Triple<Boolean, String, String>>()
        /**
         * Both flags stay null until their callback runs, so asserting false proves that a call
         * with false was made.
         */
        var valid: Boolean? = null
        var invalid: Boolean? = null
        override fun onMaskedTextChanged(complete: Boolean, formatted: String, unformatted: String) {
            changes += Triple(complete, formatted, unformatted)
        }
        override fun onValidChanged(valid: Boolean) { this.valid = valid }
        override fun onInvalidChanged(invalid: Boolean) { this.invalid = invalid }
    }

    private fun field(): Pair<PhoneNumberEditTextView, Heard> {
        val heard = Heard()
        // The field as the app empties it (setText(" ")): the prefix is shown and typing starts after it.
        val edit = PhoneNumberEditTextView(ApplicationProvider.getApplicationContext<Context>()).also { it.setText(" ") }
        assertEquals("+998 (", edit.text.toString())
        return edit.also { it.listener = heard } to heard
    }

    /**
     * selectionEnd is -1 when the field has no selection, hence the clamp to 0.
     */
    private fun PhoneNumberEditTextView.type(keys: String) = keys.forEach { text!!.insert(maxOf(0, selectionEnd), it.toString()) }

    @Test
    fun typedDigitsAreShapedByTheMaskAndTheFullNumberIsValid() {
        val (edit, heard) = field()
        edit.type("90")
        assertEquals("+998 (90) ", edit.text.toString())
        // The mask adds ") " after two digits, so the cursor sits at 10, past the added
        // characters.
        assertEquals(10, edit.selectionEnd)
        edit.type("1234567")
        assertEquals("+998 (90) 123 45 67", edit.text.toString())
        assertEquals(19, edit.selectionEnd)
        // In each recorded change, the second value holds the bare digits and the third the shown
        // text.
        assertEquals(Triple(true, "901234567", "+998 (90) 123 45 67"), heard.changes.last())
        // Only the change that fills the last slot reports the number as complete.
        assertFalse(heard.changes.dropLast(1).any { it.first })
        assertEquals(true, heard.valid)
        edit.type("8")
        // A tenth digit has no slot and is dropped.
        assertEquals("+998 (90) 123 45 67", edit.text.toString())
    }

    @Test
    fun deletingDoesNotPutTheFixedCharactersBack() {
        val (edit, heard) = field()
        edit.type("901")
        assertEquals("+998 (90) 1", edit.text.toString())
        // This removes the "1" at index 10.
        edit.text!!.delete(10, 11)
        assertEquals("+998 (90) ", edit.text.toString())
        // This removes the space the mask added; the deletion stands, and the mask does not add
        // the space back.
        edit.text!!.delete(9, 10)
        assertEquals("+998 (90)", edit.text.toString())
        assertEquals(Triple(false, "90", "+998 (90)"), heard.changes.last())
    }

    @Test
    fun aPickedNumberKeepsItsLastNineDigitsAndAForeignOneEmptiesTheField() {
        val (edit, heard) = field()
        // Only digits count: 998337654321 keeps its last nine, 337654321, which fill the mask.
        edit.setPhoneNumber("+998 (33) 765-43-21")
        assertEquals("+998 (33) 765 43 21", edit.text.toString())
        assertEquals(true, heard.valid)
        // A foreign number leaves no digits and sets both flags to false.
        edit.setPhoneNumber("+7 812 345 6789")
        assertEquals(Triple(false, "", edit.text.toString()), heard.changes.last())
        assertEquals(false, heard.valid)
        assertEquals(false, heard.invalid)
    }

    @Test
    fun onlyAPrefixThatNoOperatorHasIsFlaggedWhileTyping() {
        val (edit, heard) = field()
        edit.type("9")
        assertEquals(false, heard.invalid)
        assertEquals(false, heard.valid)
        // Adding 6 makes a two-digit prefix that is flagged invalid while the number is still
        // incomplete.
        edit.type("6")
        assertEquals(true, heard.invalid)
    }
}
