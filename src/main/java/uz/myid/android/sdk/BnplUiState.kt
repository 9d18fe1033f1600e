/*
 * Holds the Bnpl screen state as an immutable data class. Every field has a default, so
 * BnplUiState() is the empty state before any data loads.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import java.math.BigDecimal

data class BnplUiState(
    val available: Boolean = false,
    val checkouts: ImmutableList<BnplDto> = persistentListOf(),
    val selectedCheckout: BnplDto? = null,
    val eligibleCardIds: ImmutableList<Long> = persistentListOf(),
    val optionSelected: Boolean = false,
    val showHint: Boolean = false,
    val bnplAmount: BigDecimal? = null
)
