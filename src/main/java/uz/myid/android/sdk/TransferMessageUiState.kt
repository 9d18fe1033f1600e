/*
 * Holds the screen state for a transfer chat: loading flags, bottom-sheet visibility, chosen
 * transfer type, status and five preset amounts. Getters derive card-payment and request-funds
 * modes from chatUIState and selectedTransferType.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.transfer.TransferStatus

import java.math.BigDecimal

/**
 * copy() hands the same items ArrayList to the new state, so changing it in place changes every
 * state sharing it.
 */
data class TransferMessageUIState(
    val chatUIState: ChatUIState = ChatUIState(),
    val items: ArrayList<Any> = ArrayList(),
    val loading: Boolean = false,
    val status: TransferStatus? = null,
    val participantLoading: Boolean = false,
    val enableNextBtn: Boolean = false,
    val showSelectedTransferType: Boolean = false,
    val selectedTransferType: TransferType = TransferType.TRANSFER,
    val pickTransferType: Boolean = false,
    val recommendedAmounts: List<RecommendedAmount> = listOf(
        RecommendedAmount(amount = BigDecimal.valueOf(50000L)),
        RecommendedAmount(amount = BigDecimal.valueOf(100000L)),
        RecommendedAmount(amount = BigDecimal.valueOf(200000L)),
        RecommendedAmount(amount = BigDecimal.valueOf(500000L)),
        RecommendedAmount(amount = BigDecimal.valueOf(1000000L)),
    ),
    val showCardPickerBottomSheet: Boolean = false,
    val showReceiverCardPickerBottomSheet: Boolean = false,
    val paymentDetailsLoading: Boolean = false,
    val reportDetailPaymentId: Long? = null,
    val invoiceConfirm: InvoiceConfirmState? = null,
    val showRequestFunds: Boolean = false,
    val requestFundsLoading: Boolean = false
) {
    /**
     * Returns the same value as isCardPaymentMethod, as does isCardTransfer.
     */
    val isCardPayment: Boolean get() = isCardPaymentMethod

    /**
     * If several amounts are selected, the first in list order wins; none selected gives null.
     */
    fun findSelectedAmount(): RecommendedAmount? = recommendedAmounts.firstOrNull { it.isSelected }

    /**
     * For example, no items, not loading and a set status gives true.
     */
    val isStatusOnly: Boolean get() = items.isEmpty() && !loading && status != null

    val isCardPaymentMethod: Boolean get() = chatUIState.type == CardSource.CARD

    val isRequestFunds: Boolean get() = selectedTransferType == TransferType.REQUEST_FUNDS

    val isCardTransfer: Boolean get() = isCardPaymentMethod
}
