/*
 * Checks the balance and card number display extensions and CryptoUtil against fixed inputs.
 */
package com.app.basemodule.utils

import android.text.style.RelativeSizeSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Balance and card number display, the Luhn check digit and the MD5 hex digest. */
@RunWith(RobolectricTestRunner::class)
class CardAndCryptoUtilsTest {

    @Test
    fun balanceIsGroupedWithTwoFractionDigitsDrawnSmaller() {
        val text = 1234567.5.formatBalance()
        assertEquals("1 234 567.50", text.toString())
        val span = text.getSpans(0, text.length, RelativeSizeSpan::class.java).single()
        // Index 9 is the decimal point of "1 234 567.50", so the smaller size covers ".50" to the
        // end.
        assertEquals(9, text.getSpanStart(span))
        assertEquals(text.length, text.getSpanEnd(span))
        // A whole number gets no fraction part at all.
        assertEquals("1 234", 1234f.formatBalance().toString())
    }

    @Test
    fun cardNumberIsSplitIntoGroupsOfFour() {
        assertEquals("8600  1234  5678  9012", "8600123456789012".formatCardNumber())
        // Groups are joined by two spaces, and a short number keeps its partial last group.
        assertEquals("8600  12", "860012".formatCardNumber())
    }

    @Test
    fun luhnCheckDigitAndMd5MatchTheirStandards() {
        assertEquals("3", CryptoUtil.luhnAlgorithm("7992739871"))
        // For 860012345678901, the doubled digits sum to 32 and the others to 26; the total of 58
        // needs 2 to reach a multiple of 10.
        assertEquals("2", CryptoUtil.luhnAlgorithm("860012345678901"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptoUtil.md5(""))
        // These are the well-known digests of the empty string and of "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.md5("abc"))
    }
}
