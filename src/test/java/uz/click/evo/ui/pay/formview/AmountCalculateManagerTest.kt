/*
 * Builds a fresh AmountCalculateManager for each case, sets the amount and compares the formatted
 * texts, which group thousands with a space.
 */
package uz.click.evo.ui.pay.formview

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment form's sums: commission with its minimum, VAT on top, conversion, and the texts the form shows. */
@RunWith(RobolectricTestRunner::class)
class AmountCalculateManagerTest {

    @Test
    fun theCommissionNeverFallsBelowItsMinimumAndVatIsChargedOnAmountAndCommission() {
        // 1% of 20 000 is 200, lifted to the 500 minimum. VAT is 12% of 20 500, which is 2 460,
        // and is shown with the commission as 2 960. The total is 22 960.
        val sums = AmountCalculateManager(commissionMinAmount = 500.0, commissionPercent = 1.0, nds = 12.0)
        sums.amount = 20_000.0
        assertEquals(listOf("500 сум", "2 960 сум", "22 960 сум"), listOf(sums.getCommissionAmount(), sums.getNdsAmountWithComissionText(), sums.getForPayAmountText()))
        // Reassigning amount recomputes the sums: the commission is 1 000, VAT is 12% of 101 000,
        // which is 12 120, and the total is 113 120.
        sums.amount = 100_000.0
        assertEquals(listOf("1 000 сум", "113 120 сум"), listOf(sums.getCommissionAmount(), sums.getForPayAmountText()))

        // A percent of -1 leaves the total equal to the amount, with no minimum added.
        val free = AmountCalculateManager(initialAmount = 20_000.0, commissionMinAmount = 500.0, commissionPercent = -1.0)
        assertEquals("20 000 сум", free.getForPayAmountText())
    }

    @Test
    fun aConvertedAmountReachesTheRecipientAtTheRateLessTheLowRatio() {
        // 1 250 000 at 12 500 is 100, expected as 99 USD with lowRatio 1. The pay total stays the
        // unconverted сум amount.
        val sums = AmountCalculateManager(initialAmount = 1_250_000.0, rate = 12_500.0, lowRatio = 1.0, depositCurrency = "USD")
        assertEquals("99 USD", sums.getEnrollmentValue())
        assertEquals("1 250 000 сум", sums.getForPayAmountText())
    }

    @Test
    fun aCostMultipliesTheAmountBeforeCommissionAndCannotBeCombinedWithARate() {
        // The cost makes the amount 200. The 1% commission of 2 is lifted to 5, VAT is 12% of 205,
        // which is 24.6, and the total is 229.6.
        val sums = AmountCalculateManager(initialAmount = 100.0, commissionMinAmount = 5.0, commissionPercent = 1.0, nds = 12.0, cost = 2.0)
        assertEquals(listOf("229.6 сум", "229.6 сум"), listOf(sums.getForPayAmountText(), sums.getEnrollmentValue()))
        val thrown = runCatching { AmountCalculateManager(initialAmount = 100.0, cost = 2.0, rate = 3.0) }.exceptionOrNull()
        assertEquals("rate should  be 1", thrown?.message)
    }
}
