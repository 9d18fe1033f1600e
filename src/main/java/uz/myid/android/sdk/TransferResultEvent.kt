package uz.myid.android.sdk

import java.math.BigDecimal

/** A transfer's outcome: how it was made, its amount, its status and the sending card's type. */
data class TransferResultEvent(
    val method: PaymentMethod,
    val amount: BigDecimal,
    val status: String,
    val cardType: String,
) : AnalyticsEvent {
    override val eventName get() = "transfer_result"
    override val params: Map<String, Any>
        get() = mapOf(
            AnalyticsParam.PAYMENT_TYPE.key to method.key,
            AnalyticsParam.SUM.key to amount.toPlainString(),
            AnalyticsParam.STATUS.key to status,
            AnalyticsParam.TYPE.key to cardType,
        )
}

/** The analytics status of a result screen's state: its name in lower case ("success", "error"). */
fun UiState.toStatus(): String = name.lowercase()
