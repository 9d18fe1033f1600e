/*
 * Holds immutable UI state for a card screen and derives display values from it. These are a
 * formatted balance only when it has been refreshed and is present, a non-empty image, a masked
 * card number and a USD flag.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class ChatSendCodeUIState(
    val btnLoading: Boolean = false,
    val image: String? = null,
    val cardName: String = "",
    val cardNumber: String? = null,
    val balanceUpdated: Boolean = false,
    val balance: BigDecimal? = null,
    val cardCurrency: CurrencyCode? = CurrencyCode.UZS,
    val amount: BigDecimal? = null,
) {
    val balanceState: BalanceState
        get() =
            if (balanceUpdated && balance != null) {
                val balance = FormatUtils.formatDecimal(balance)
                BalanceState.Available(balance)
            } else {
                BalanceState.Unavailable
            }

    val validImage: String?
        get() = image.takeIf { !it.isNullOrEmpty() }
    val maskedCardNumber: String?
        get() =
            cardNumber?.let {
                // Needs at least four characters and keeps the last four, so "1234567812345678"
                // shows as "**** 5678".
                val last4 = it.substring(it.length - 4)
                "**** $last4"
            }
    val isUsd: Boolean
        get() = cardCurrency == CurrencyCode.USD
}
