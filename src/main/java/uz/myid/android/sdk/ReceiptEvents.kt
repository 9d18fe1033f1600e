package uz.myid.android.sdk

import android.net.Uri
import java.math.BigDecimal

/*
 * The assistant's receipt (PaymentDetailsViewModel2): its analytics events and its one-off events
 * to the screen, written from the view model's calls (they stand nowhere under any name).
 */

/** A receipt was shown: a transfer's (opened from the P2P widget) or a payment's. */
data class ReceiptEvents(val type: ReceiptEventType, val serviceId: Long?, val amount: BigDecimal) : AnalyticsEvent {
    enum class ReceiptEventType { P2P, PAYMENT }

    override val eventName: String get() = "ai_receipt_show"

    override val params: Map<String, Any?>
        get() = mapOf(
            AnalyticsParam.TYPE.key to type.name.lowercase(),
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.AMOUNT.key to amount.toPlainString(),
        )
}

/** A button of the receipt was tapped: the fiscal receipt or share. */
data class ReceiptActionEvent(val type: Type, val receiptType: ReceiptEvents.ReceiptEventType) : AnalyticsEvent {
    enum class Type { FISCAL_RECEIPT, SHARE }

    override val eventName: String get() = "ai_receipt_action_click"

    override val params: Map<String, Any?>
        get() = mapOf(
            AnalyticsParam.ACTION.key to type.name.lowercase(),
            AnalyticsParam.TYPE.key to receiptType.name.lowercase(),
        )
}

/** What the receipt's screen does once: open the fiscal receipt's link, share the receipt file. */
sealed interface ReceiptEvents2 {
    data class OfdBarcode(val ofdLink: String) : ReceiptEvents2
    data class ShareUri(val uri: Uri) : ReceiptEvents2
}
