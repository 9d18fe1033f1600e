package uz.myid.android.sdk

import uz.click.evo.data.remote.PaymentState

/**
 * One payment as the assistant's receipt (PaymentDetailsScreenKt) shows it, made by
 * TransactionMapperKt.toTransactionItem; [amount] is set by nothing there, so its row stays hidden.
 */
data class TransactionItem(
    val isLoading: Boolean = false,
    val amount: String? = null,
    val title: String = "",
    val subtitle: String = "",
    val status: PaymentState = PaymentState.WAITING,
    val statusText: String = "",
    val date: String = "",
    val details: List<Pair<String, String>> = emptyList(),
    val imageUrl: String? = null,
    val cardNumber: String? = null,
    val cardInfo: Long? = null,
    val commission: String? = null,
    val cashback: CashbackInfo? = null,
)

/** A payment's cashback on the receipt: its state, tier, amount, percent and the payment's currency. */
data class CashbackInfo(
    val status: CashbackStatus,
    val tier: CashbackTier,
    val amount: java.math.BigDecimal?,
    val percent: Double?,
    val currency: String?,
)
