/*
 * Multi-payment screen state whose counts and totals are computed once, when the object is built
 * from items.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import java.math.BigDecimal

public data class MultiPaymentsUiState(
    val items: ImmutableList<MultiPaymentItem> = persistentListOf(),
) {
    /**
     * Excludes balance items and blank amounts, while totalCount still counts every item.
     */
    val filteredItems = items.filter { !it.balance && it.amountText.isNotBlank() }
    val filteredCount = filteredItems.count()
    val totalCount = items.count()
    /**
     * Amounts that do not parse as decimals are skipped; for example, "10.5" and "abc" total 10.5.
     */
    val totalAmount = filteredItems
        .mapNotNull { it.amountText.toBigDecimalOrNull() }
        .fold(BigDecimal.ZERO) { acc, amount -> acc.add(amount) }
    val hasItems = filteredCount > 0
    val formattedTotal = totalAmount.formatAmount()
}
