package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Date
import uz.click.evo.data.local.dto.event.EventDto

/** Turns an event of the server's list into the notify widget's row (the date given in seconds). */
object NotificationMapper {
    fun map(event: EventDto, dateFormat: SimpleDateFormat): NotificationItem = NotificationItem(
        eventType = event.eventType,
        invoiceId = event.invoiceId,
        chatId = event.chatId,
        friendName = event.friendRequest,
        title = event.image,
        amount = event.amount,
        subtitle = event.serviceName,
        date = dateFormat.format(Date(event.datetime * 1000)),
    )
}
