/*
 * Checks that MrzParser2 turns raw MRZ text into fields and check-digit results, and that
 * parseAndNotify reports a document only when it passes. The PINFL-notify path is driven through a
 * small helper that records every callback. The field tests call parse with autocorrect off, so
 * the strings are read exactly as written. One test covers each layout: TD3 passport, three-row
 * TD1, and the two-row 36-character layouts told apart by their header. A last test feeds text
 * that fits no layout and expects a MrzParseException.
 */
package uz.myid.android.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The document scanner's MRZ reading: MrzAnalyzer and QrCaptureController hand text to MrzParser2. */
class MrzParsingTest {

    // A Uzbek passport (TD3) holding a PINFL as optional data; check digits computed per ICAO 9303.
    private val passportTop = "P<UZBTOSHMATOV<<ALISHER<<<<<<<<<<<<<<<<<<<<<"
    /**
     * 44 characters: document number AA1234567 and its check 8, UZB, birth 900115 and check 8, M,
     * expiry 300101 and check 9, the 14-digit optional data 31501900123456 and its check 2, then
     * the final check 4.
     */
    private val passportBottom = "AA12345678UZB9001158M30010193150190012345624"

    /**
     * Returns each (data, birthDate) pair passed to the callback, in order. An empty list
     * therefore means parseAndNotify never reported the document.
     */
    private fun notified(raw: String, minAge: Int): List<Pair<String, String>> {
        val calls = mutableListOf<Pair<String, String>>()
        MrzParser2().parseAndNotify(raw, minAge) { data, birthDate -> calls += data to birthDate }
        return calls
    }

    @Test
    fun scannedPassportReportsItsPinflAndBirthDate() {
        // MrzAnalyzer joins the two recognized lines with nothing between them.
        assertEquals(listOf("31501900123456" to "15.01.1990"), notified(passportTop + passportBottom, 18))
    }

    @Test
    fun passportWithABadCheckDigitOrTooYoungAHolderIsNotReported() {
        // Index 9 is the document-number check digit, so 8 becomes 9 and that check fails.
        assertTrue(notified(passportTop + passportBottom.replaceRange(9, 10, "9"), 18).isEmpty())
        // Index 43 is the final composite check digit, so 4 becomes 0.
        assertTrue(notified(passportTop + passportBottom.replaceRange(43, 44, "0"), 18).isEmpty())
        // The document itself is valid, but a minimum age of 200 cannot be met by a 1990 birth
        // date.
        assertTrue(notified(passportTop + passportBottom, 200).isEmpty())
    }

    @Test
    fun passportFieldsAndCenturies() {
        // The rows are joined by CRLF here, so a carriage return before the newline must not
        // change the layout that is found.
        val mrz = MrzParser2().parse("$passportTop\r\n$passportBottom", MrzParseOptions(autocorrect = false))
        assertEquals(MrzFormat.PASSPORT, mrz.format)
        assertEquals(DocumentType.Passport, mrz.documentType)
        assertEquals("TOSHMATOV", mrz.surnames)
        assertEquals("ALISHER", mrz.givenNames)
        assertEquals("AA1234567", mrz.documentNumber)
        assertEquals("UZB", mrz.nationalityCountryCode)
        assertEquals(Sex.Male, mrz.sex)
        // Expiry year 30 is read as 2030, while birth year 90 reads as 1990 in the notify test, so
        // the century differs by field.
        assertEquals("01.01.2030", mrz.expiryDate)
        assertTrue(mrz.finalHashValid)
    }

    @Test
    fun threeRowIdCardIsReadAsTd1() {
        val mrz = MrzParser2().parse(
            "I<UTOD231458907<<<<<<<<<<<<<<<\n7408122F1204159UTO<<<<<<<<<<<6\nERIKSSON<<ANNA<MARIA<<<<<<<<<<",
            MrzParseOptions(autocorrect = false)
        )
        assertEquals(MrzFormat.ID_CARD, mrz.format)
        assertEquals("D23145890", mrz.documentNumber)
        assertEquals("ERIKSSON" to "ANNA MARIA", mrz.surnames to mrz.givenNames)
        assertEquals("12.08.1974", mrz.birthdate)
        assertEquals(Sex.Female, mrz.sex)
        // The optional-data fields in this sample are all filler, and the parser gives null rather
        // than an empty string.
        assertNull(mrz.optionalData)
        assertTrue(mrz.documentNumberHashValid && mrz.birthdateHashValid && mrz.expiryDateHashValid && mrz.finalHashValid)
    }

    @Test
    fun twoRowsOf36AreTd2UnlessTheHeaderNamesAVisaOrTheFrenchCard() {
        val options = MrzParseOptions(autocorrect = false)
        val td2 = MrzParser2().parse("I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<\nD231458907UTO7408122F1204159<<<<<<<6", options)
        assertEquals(MrzFormat.TYPE_FOUR, td2.format)
        assertEquals("ERIKSSON" to "ANNA MARIA", td2.surnames to td2.givenNames)
        assertEquals("D23145890", td2.documentNumber)
        assertTrue(td2.documentNumberHashValid && td2.finalHashValid)

        // The same rows with a V header become TYPE_FIVE.
        val visa = MrzParser2().parse("V<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<\nD231458907UTO7408122F1204159<<<<<<<6", options)
        assertEquals(MrzFormat.TYPE_FIVE, visa.format)

        // The IDFRA header selects TYPE_SIX, whose second row carries given names and birth date
        // 650406, read as 06.04.1965.
        val french = MrzParser2().parse("IDFRADUPONT<<<<<<<<<<<<<<<<<<<750123\n8806923102858JEANNE<<MARIE<6504061F6", options)
        assertEquals(MrzFormat.TYPE_SIX, french.format)
        assertEquals("DUPONT" to "JEANNE MARIE", french.surnames to french.givenNames)
        assertEquals("06.04.1965", french.birthdate)
        assertTrue(french.documentNumberHashValid && french.birthdateHashValid && french.finalHashValid)
    }

    @Test
    fun textThatFitsNoLayoutIsRefused() {
        val options = MrzParseOptions(autocorrect = false)
        // Four cases: the joined rows one character short (87), a second row of 45, two tiny rows,
        // and empty input.
        for (raw in listOf(passportTop + passportBottom.dropLast(1), "$passportTop\n${passportBottom}<", "P<U\nAB", "")) {
            // runCatching captures whatever parse throws, so a wrong exception type fails the
            // assertion instead of ending the test.
            val error = runCatching { MrzParser2().parse(raw, options) }.exceptionOrNull()
            assertTrue(raw, error is MrzParseException)
        }
    }
}
