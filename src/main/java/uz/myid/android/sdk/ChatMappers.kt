package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.click.evo.data.remote.PaymentState
import uz.click.evo.data.remote.response.ai.PaymentConfirmActionDto
import uz.click.evo.data.remote.response.ai.PaymentStatusDto
import uz.click.evo.data.remote.response.ai.rest.HistoryItemDto
import uz.click.evo.data.remote.response.ai.rest.MessageContent
import uz.click.evo.data.remote.response.ai.rest.MessageType
import uz.click.evo.data.remote.response.ai.rest.ToolDataDto

/*
 * The assistant chat's mappers from the server's items to ChatMessage, written from
 * ChatViewModel's calls. An item's id is [nextId] of its role ("user_3", "assistant_4"), so the
 * screen tells the user's messages from the assistant's by it.
 */

/** A history item as a chat item; an OTP step or an item with no content gives null. */
fun HistoryItemDto.toChatItemOrNull(nextId: (String) -> String): ChatItem? =
    when (val body = content) {
        is MessageContent.Text -> ChatMessage.Text(
            id = nextId(role),
            time = time,
            text = body.text,
            type = when (type) {
                MessageType.ERROR -> TextType.ERROR
                MessageType.WARNING -> TextType.WARNING
                else -> TextType.NORMAL
            },
        )
        is MessageContent.Tool -> when (val data = body.data) {
            is ToolDataDto.WidgetActionPayment -> data.content.toUiMessage(nextId(role)).copy(time = time)
            is ToolDataDto.WidgetPaymentStatus -> data.content.toStatusMessage(nextId(role)).copy(time = time)
            else -> null
        }
        null -> null
    }

/** The payment confirmation widget; its buttons become the actions sent back. */
fun PaymentConfirmActionDto.toUiMessage(id: String): ChatMessage.PaymentConfirm =
    ChatMessage.PaymentConfirm(
        id = id,
        title = title,
        lines = args,
        acceptAction = options?.accept?.let { WidgetAction(it.name, it.key) },
        rejectAction = options?.reject?.let { WidgetAction(it.name, it.key) },
        isExpired = isExpired,
        widgetSource = widgetSource,
    )

/** The payment status widget; an unknown status code counts as still waiting. */
fun PaymentStatusDto.toStatusMessage(id: String): ChatMessage.PaymentStatus =
    ChatMessage.PaymentStatus(
        id = id,
        paymentId = paymentId,
        outcome = PaymentState.entries.firstOrNull { it.code == paymentStatus } ?: PaymentState.WAITING,
        title = statusDescription,
        amountText = amount,
        dateTimeText = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(datetime * 1000L)),
        serviceId = paymentReport.serviceId,
        widgetSource = widgetSource,
    )

/** A recorder's level (0..32767, MediaRecorder's maximum amplitude) as 0..1 for the waveform. */
fun normalizeAmplitude(amplitude: Int): Float = (amplitude / 32767f).coerceIn(0f, 1f)
