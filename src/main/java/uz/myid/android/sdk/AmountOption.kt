/*
 * Pairs a monetary amount with whether it is chosen, unselected by default.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class AmountOption(
    val amount: BigDecimal,
    val isSelected: Boolean = false
)
