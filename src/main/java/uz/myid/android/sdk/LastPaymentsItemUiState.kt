/*
 * Holds one past payment hint for display.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class LastPaymentsItemUiState(
    val id: Long,
    val hint: String,
    val isSelected: Boolean = false
) {
    /**
     * Computed once; a hint that does not parse as a number is formatted as zero.
     */
    val formatted = (hint.toBigDecimalOrNull() ?: BigDecimal.ZERO).formatAmount()
}
