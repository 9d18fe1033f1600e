/*
 * Checks two Moshi adapters on their own: amounts as quoted decimal strings and card status as
 * lowercase strings.
 */
package uz.click.evo.data.remote.adapter

import com.squareup.moshi.Moshi
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The Moshi adapters the API client registers: server wire values to the app's types. */
class MoshiAdaptersTest {

    /**
     * Only these two adapters are registered, so nothing else from the API client's setup takes
     * part.
     */
    private val moshi = Moshi.Builder()
        .add(BigDecimalAdapter())
        .add(CardStatusTypeAdapter())
        .build()

    @Test
    fun amountsTravelAsPlainStringsAndEmptyMeansNone() {
        val adapter = moshi.adapter(BigDecimal::class.java)
        assertEquals(BigDecimal("12500.75"), adapter.fromJson("\"12500.75\""))
        // An empty string gives null rather than a parse error.
        assertNull(adapter.fromJson("\"\""))
        // Output uses the plain form, so 1E+3 is written as 1000.
        assertEquals("\"1000\"", adapter.toJson(BigDecimal("1E+3")))
    }

    @Test
    fun cardStatusUsesTheLowercaseWireValueAndUnknownOnesDoNotFail() {
        val adapter = moshi.adapter(CardStatusType::class.java)
        assertEquals(CardStatusType.BLOCKED, adapter.fromJson("\"blocked\""))
        // An unknown wire value maps to UNKNOWN instead of throwing.
        assertEquals(CardStatusType.UNKNOWN, adapter.fromJson("\"frozen\""))
        assertEquals("\"inactive\"", adapter.toJson(CardStatusType.INACTIVE))
    }
}
