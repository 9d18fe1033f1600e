package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.enums.CardCurrency

/**
 * What the accept-request sheet shows: the paying card (logo, name, number, balance), the amount
 * asked and the pay button's state.
 */
data class CardAcceptUiState(
    val btnLoading: Boolean = false,
    val btnEnabled: Boolean = false,
    val showNotEnoughMoney: Boolean = false,
    val amount: BigDecimal? = null,
    val image: String? = null,
    val cardName: String = "",
    val cardNumber: String? = null,
    val balanceUpdated: Boolean = false,
    val balance: BigDecimal? = null,
    val cardCurrency: CardCurrency? = null,
) {
    val imageUrl: String? get() = image

    val maskedCardNumber: String? get() = cardNumber

    val balanceValue: BalanceState
        get() = balance?.let { BalanceState.Available(it.formatDecimal()) } ?: BalanceState.Unavailable

    val isUsdCurrency: Boolean get() = cardCurrency == CardCurrency.USD
}
