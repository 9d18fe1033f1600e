/*
 * Holds an active count together with a BigDecimal amount, immutably.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

class ActiveAmountSummary(
    val activeCount: Int,
    val amount: BigDecimal
)
