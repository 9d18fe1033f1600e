/*
 * Round-trips values through Room column converters and feeds them stored values they do not know,
 * which should map to a fallback instead of throwing.
 */
package uz.click.evo.data.local.convertors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uz.click.evo.data.enums.AutoPaymentStatus
import uz.click.evo.data.enums.CardCurrency

/** Room column converters: what is stored reads back, and unknown stored values fall back. */
class RoomConvertorsTest {

    @Test
    fun stringListSurvivesTheColumnAndNullStaysNull() {
        val conv = StringListTypeConvertor()
        // The items hold a comma and quotes, so the stored text must keep item boundaries and
        // quoting intact.
        val list = listOf("a", "b,c", "\"quoted\"")
        assertEquals(list, conv.fromString(conv.listToString(list)))
        assertNull(conv.fromString(conv.listToString(null)))
    }

    @Test
    fun unknownStoredValuesFallBackInsteadOfThrowing() {
        assertEquals(AutoPaymentStatus.WAITING_ACTIVATION, AutoPayStatusConvertor().fromInt(2))
        // 2 maps to WAITING_ACTIVATION, while an unmapped 99 falls back to OTHER.
        assertEquals(AutoPaymentStatus.OTHER, AutoPayStatusConvertor().fromInt(99))
        assertEquals(CardCurrency.USD, CardCurrencyConvertor().fromString(CardCurrencyConvertor().fromType(CardCurrency.USD)))
        // An unknown currency code falls back to UZS.
        assertEquals(CardCurrency.UZS, CardCurrencyConvertor().fromString("XYZ"))
    }
}
