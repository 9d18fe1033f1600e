/*
 * Pairs one service's details with the amount and allowed card types for a multi-payment
 * confirmation row; the other properties read from the details or format the amount.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal data class MultiPaymentsConfirmationItemState(
    val detailsState: ServiceInfo2,
    val amount: BigDecimal,
    val cardTypes: List<String>,
    val isSelectedCardAllowed: Boolean = true
) {
    val account: String
        get() = detailsState.account

    val itemId: Long
        get() = detailsState.id

    val logoUrl: String?
        get() = detailsState.logo

    val title: String
        get() = detailsState.serviceTitle

    val amountText: String
        get() = amount.formatAmount()
}
