package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.dto.event.EventType

/**
 * One row of the main page's notify widget (an invoice or a transfer event of the server's
 * event list), as NotificationMapper makes it. Written from its callers: the widget's row reads
 * the image, amount, service name and date; the view model's click reads the kind, the invoice,
 * the chat and the friend who asks.
 */
data class NotificationItem(
    val eventType: EventType,
    val invoiceId: Long,
    val chatId: Long?,
    val friendName: String?,
    val title: String,
    val amount: BigDecimal,
    val subtitle: String,
    val date: String,
)
