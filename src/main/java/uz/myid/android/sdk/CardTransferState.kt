package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.enums.CardCurrency

/**
 * What the invoice sheet (SendCodeDialog) shows: the amount asked, the paying card (logo, name,
 * number, balance) and whether the payment is under way.
 */
data class CardTransferState(
    val progress: Boolean = false,
    val invoiceAmount: BigDecimal? = null,
    val cardTypeMiniLogo: String? = null,
    val cardHolderFullName: String = "",
    val cardNumber: String? = null,
    val cardSms: Boolean = false,
    val balance: BigDecimal? = null,
    val cardCurrency: CardCurrency? = null,
) {
    val amount: BigDecimal? get() = invoiceAmount

    val isLoading: Boolean get() = progress

    val iconUrl: String? get() = cardTypeMiniLogo

    val value: String get() = cardHolderFullName

    val subtitle: String? get() = cardNumber

    val balanceValue: BalanceState
        get() = balance?.let { BalanceState.Available(it.formatDecimal()) } ?: BalanceState.Unavailable

    val useAlternativeCurrency: Boolean get() = cardCurrency == CardCurrency.USD
}
