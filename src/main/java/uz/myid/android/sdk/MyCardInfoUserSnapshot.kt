/*
 * Immutable card-user snapshot: fraud flag, identification, expiry and wallet amount.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class MyCardInfoUserSnapshot(
    val isFraud: Boolean,
    val isIdentified: Boolean?,
    val expiryDate: String?,
    val lightWalletAmount: BigDecimal
)
