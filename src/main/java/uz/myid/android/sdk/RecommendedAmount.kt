/*
 * Holds one suggested transfer amount and whether it is currently selected.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal data class RecommendedAmount(
    val amount: BigDecimal = BigDecimal.ZERO,
    val isSelected: Boolean = false
)
