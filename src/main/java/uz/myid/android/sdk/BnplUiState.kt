package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * The defaults describe an unavailable option with nothing selected and no amount.
 */
data class BnplUiState(
    val available: Boolean = false,
    val checkouts: g5c = ct9.a(),
    val selectedCheckout: BnplDto? = null,
    val eligibleCardIds: g5c = ct9.a(),
    val optionSelected: Boolean = false,
    val showHint: Boolean = false,
    val bnplAmount: BigDecimal? = null
)
