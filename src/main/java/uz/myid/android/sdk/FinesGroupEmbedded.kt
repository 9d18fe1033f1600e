/*
 * Immutable holder for one group of fines, where every field is nullable and may be absent.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class FinesGroupEmbedded(
    val title: String?,
    val level: String?,
    val count: Int?,
    val amount: BigDecimal?,
    val amountWithDiscount: BigDecimal?,
    val icon: String?,
    val deeplink: String?
)
