/*
 * Defines the closed set of chat entries: text with typing and streaming flags, a temporary text
 * picked by its type, a payment confirmation with optional accept and reject actions and an expiry
 * flag, a payment status, and a session-expired marker. Every variant carries the id and the
 * optional time that ChatItem requires, with time defaulting to null. Because the interface is
 * sealed, a when over ChatMessage can cover all five cases.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.PaymentState
import uz.click.evo.data.remote.response.ai.WidgetSource

sealed interface ChatMessage : ChatItem {
    /**
     * A Text built from only id and text counts as typing finished, not interrupted and not done
     * streaming, with displayedLengths 0.
     */
    data class Text(
        override val id: String,
        override val time: String? = null,
        val text: String,
        val type: TextType = TextType.NORMAL,
        val isTypingFinished: Boolean = true,
        val isTypingInterrupted: Boolean = false,
        val isStreamingDone: Boolean = false,
        val displayedLengths: Int = 0,
    ) : ChatMessage

    /** Временное сообщение */
    data class TemporaryText(
        override val id: String,
        override val time: String? = null,
        val type: TemporaryTextType,
    ) : ChatMessage

    data class PaymentConfirm(
        override val id: String,
        override val time: String? = null,
        val title: String,
        val lines: List<*>,
        val acceptAction: WidgetAction?,
        val rejectAction: WidgetAction?,
        val isExpired: Boolean,
        val widgetSource : WidgetSource,
    ) : ChatMessage

    data class PaymentStatus(
        override val id: String,
        override val time: String? = null,
        val paymentId: Long?,
        val outcome: PaymentState,
        val title: String,
        val amountText: String?,
        val dateTimeText: String,
        val serviceId: Long?,
        val widgetSource : WidgetSource,
        ) : ChatMessage

    data class SessionExpired(
        override val id: String,
        override val time: String? = null,
    ) : ChatMessage

}
