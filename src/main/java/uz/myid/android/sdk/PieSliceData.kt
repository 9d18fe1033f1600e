/*
 * One chart slice, with its category, amount, label and percentage share.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class PieSliceData(
    val categoryId: Long,
    var value: BigDecimal,
    val label: String,
    var percent: BigDecimal,
)
