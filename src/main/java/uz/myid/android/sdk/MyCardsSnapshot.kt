/*
 * Groups the card list with its balance visibility flags, wallet amount and selected card id.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal data class MyCardsSnapshot(
    val cards: CardList,
    val cardBalancesDisabled: Boolean,
    val balanceVisible: Boolean,
    val lightWalletAmount: BigDecimal,
    val humoPaySelectedCardExternalId: String?,
)
