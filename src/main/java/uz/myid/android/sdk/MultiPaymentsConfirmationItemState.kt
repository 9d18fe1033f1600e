package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Item fields read through to detailsState on every access; only formattedAmount is derived, from
 * amount.
 */
internal data class MultiPaymentsConfirmationItemState(
    val detailsState: DetailsState,
    val amount: BigDecimal,
    val cardTypes: List<CardType?>,
    override val isSelectedCardAllowed: Boolean = true
) : PaymentItemState {
    override val account: String
        get() = detailsState.account

    override val itemId: Long
        get() = detailsState.itemId

    override val serviceIcon: String
        get() = detailsState.serviceIcon

    override val serviceName: String
        get() = detailsState.serviceName

    override val formattedAmount: String
        get() = CurrencyFormatter.format(amount)
}
