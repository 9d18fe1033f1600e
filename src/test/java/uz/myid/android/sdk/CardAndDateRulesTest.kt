/*
 * Checks three conversions without any screen: CardDto's Parcelable round trip,
 * CardMapper2.mapToCard into the card UI state, and DateUtils4's parsing, conversion and age check
 * on day.month.year strings. All card tests share one fully populated card, so a field that the
 * parcel or the mapper loses or swaps changes the compared values.
 */
package uz.myid.android.sdk

import android.os.Parcel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card passed between screens, its mapping to the card UI state, and the birth date rules. */
@RunWith(RobolectricTestRunner::class)
class CardAndDateRulesTest {

    // Every field differs from its default and from its same-typed neighbours, so a swap shows.
    private val card = CardDto(
        accountId = 77, cardNumberHash = "hash", cardName = "Salary", bankName = "Bank", bankShortName = "BK",
        balance = BigDecimal("1500.25"), cardNumber = "8600 **** **** 1234", cardStatus = 3, cardStatusText = "ok",
        isActive = false, cardExpireDate = "12/29", backgroundUrl = "bg", cardHolder = "HOLDER", logoUrl = "logo",
        miniLogoUrl = "mini", cardTypeLogoUrl = "typeLogo", cardTypeMiniLogo = "typeMini", whiteBankLogo = "wBank",
        whiteCardLogo = "wCard", bankColor = "#fff", cardType = "humo", cardCurrency = CurrencyCode.USD,
        isClickCard = true, monitoringStatus = true, defaultCard = true, badgeUrl = "badge", isIdentified = false,
        sendMinLimit = BigDecimal("1"), sendMaxLimit = BigDecimal("2"), receiveMinLimit = BigDecimal("3"),
        receiveMaxLimit = null, percent = BigDecimal("0.5"), clickPass = 4, blockable = true, copyNumber = true,
        activation = true, hasDetails = true, isMasked = true, buttonSet = CardType.HUMO, displayType = "wide",
        transfer = arrayListOf("p2p", "own"), payment = 5, available = true, price = BigDecimal("9"),
        monitoringCurrency = CurrencyCode.RUB, status = true, toggle = true, history = true, setAsDefault = true,
        isUpdated = true, isRemovable = true, hashExternalId = "ext", tokenization = true, availableBalance = true,
    )

    @Test
    fun cardSurvivesTheParcelBetweenScreens() {
        val parcel = Parcel.obtain()
        try {
            card.writeToParcel(parcel, 0)
            // After writing, the position sits at the end; rewinding to zero makes
            // createFromParcel read from the first written value.
            parcel.setDataPosition(0)
            assertEquals(card, CardDto.CREATOR.createFromParcel(parcel))
            // Nothing left unread means the reader consumed exactly what the writer wrote, not
            // merely enough fields to satisfy equals.
            assertEquals(0, parcel.dataAvail())
        } finally {
            // Returns the parcel to the platform pool even when an assertion fails.
            parcel.recycle()
        }
    }

    @Test
    fun cardUiStateKeepsEachLimitInItsPlace() {
        val ui = CardMapper2.mapToCard(card)
        // receiveMaxLimit is null in the card and must stay null rather than take a neighbouring
        // limit.
        assertEquals(listOf(BigDecimal("1"), BigDecimal("2"), BigDecimal("3"), null),
            listOf(ui.sendMinLimit, ui.sendMaxLimit, ui.receiveMinLimit, ui.receiveMaxLimit))
        assertEquals(listOf("typeLogo", "wBank", "wCard"), listOf(ui.cardTypeLogoUrl, ui.whiteBankLogo, ui.whiteCardLogo))
        assertEquals(CurrencyCode.USD, ui.cardCurrency)
        assertEquals("ext", ui.hashExternalId)
    }

    @Test
    fun birthDateMustBeARealCalendarDay() {
        // A leap day is accepted only in a leap year, and each month's own length is enforced.
        assertTrue(DateUtils4.isValidDate("29.02.2024"))
        assertTrue(DateUtils4.isValidDate("31.12.1999"))
        assertFalse(DateUtils4.isValidDate("29.02.2023"))
        assertFalse(DateUtils4.isValidDate("31.04.2000"))
        assertFalse(DateUtils4.isValidDate("31.11.2000"))
        assertFalse(DateUtils4.isValidDate("15.13.2000"))
        // Day and month need two digits, so single-digit parts are rejected.
        assertFalse(DateUtils4.isValidDate("1.1.2000"))
        assertFalse(DateUtils4.isValidDate(null))
    }

    @Test
    fun birthDateIsSentInIsoFormAndAgeIsChecked() {
        // Valid input is reordered to year-month-day; input that does not match the two-digit form
        // comes back unchanged.
        assertEquals("2001-03-05", DateUtils4.toIsoDate("05.03.2001"))
        assertEquals("5.3.2001", DateUtils4.toIsoDate("5.3.2001"))
        // The second call uses a birth year still in the future, which cannot pass the 18-year
        // check.
        assertTrue(DateUtils4.isOlderThan("01.01.2000", 18))
        assertFalse(DateUtils4.isOlderThan("01.01.2099", 18))
    }
}
