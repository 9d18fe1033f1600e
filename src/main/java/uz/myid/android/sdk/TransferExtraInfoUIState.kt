/*
 * Bundles an optional commission error, a button state and three optional amounts, each defaulting
 * to null or ButtonStateDefault.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class TransferExtraInfoUIState(
    val transferError: CommissionError? = null,
    val commissionColor: ButtonState = ButtonState.ButtonStateDefault,
    val commission: BigDecimal? = null,
    val cashback: BigDecimal? = null,
    val withdrawAmount: BigDecimal? = null,
)
