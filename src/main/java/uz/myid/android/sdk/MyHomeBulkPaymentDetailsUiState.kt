package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import java.math.BigDecimal

/**
 * UI state for bulk payment details screen.
 */
data class MyHomeBulkPaymentDetailsUiState(
    val items: ImmutableList<BulkPaymentAccount> = persistentListOf(),
) {
    /**
     * Entries marked none or with a blank account number are left out of both the count and the
     * total.
     */
    val validItems: List<BulkPaymentAccount> = items.filter { !it.isNone && it.accountNumber.isNotBlank() }

    val validCount: Int = validItems.size

    val itemCount: Int = items.size

    /**
     * Amounts that are not numbers are skipped, so an empty list totals zero.
     */
    private val totalAmount: BigDecimal = validItems.mapNotNull { it.amountText.toBigDecimalOrNull() }.fold(BigDecimal.ZERO) { acc, amt -> acc + amt }

    val hasValidItems: Boolean = validCount > 0

    val formattedTotal: String = totalAmount.formatAmount()
}
