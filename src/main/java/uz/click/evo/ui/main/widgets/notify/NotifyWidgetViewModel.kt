/*
 * Backs the notification widget. It loads notifications from the invoice repository at
 * construction and reloads them whenever onUpdate receives one of five list event types, with each
 * load cancelling the previous one. Tapped events are routed by type into one-shot events for
 * invoices or for chat navigation. isMonthEndApproaching combines a calendar check with the
 * repository's pending-invoice flag.
 */
package uz.click.evo.ui.main.widgets.notify

import uz.click.evo.core.base.BaseViewModel
import events.ListChangedEvent
import events.ListRefreshEvent
import events.ListReloadEvent
import events.ListSyncEvent
import events.ListUpdatedEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import java.util.Calendar
import uz.click.evo.data.local.dto.event.EventDto
import uz.click.evo.data.local.dto.event.EventType
import uz.click.evo.data.repository.InvoiceRepository

class NotifyWidgetViewModel(private val invoiceRepository: InvoiceRepository, private val loggingManager: LoggingManager) : BaseViewModel(loggingManager) {

    private var loadJob: Job? = null

    val notifications = SingleLiveEvent<List<EventDto>>()
    val invoices = SingleLiveEvent<EventDto>()
    val noChatEvents = SingleLiveEvent<Unit>()
    val chatEvents = SingleLiveEvent<String>()

    val isMonthEndApproaching: Boolean
        get() {
            val now = Calendar.getInstance().timeInMillis
            val monthEnd = Calendar.getInstance().apply {
                set(Calendar.DATE, getActualMaximum(Calendar.DATE))
                set(Calendar.HOUR_OF_DAY, getActualMaximum(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
            }.timeInMillis

            // Month end is the last day of the current month at its maximum hour and minute, with
            // seconds and milliseconds kept from now. For example, at 20:00 on the 28th of a
            // 30-day month the gap is 51h59m, which exceeds the 48-hour limit and gives false.
            return monthEnd - now <= 2 * 24 * 60 * 60 * 1000 && invoiceRepository.hasPendingInvoices()
        }

    init {
        loadNotifications()
    }

    fun onEvent(item: EventDto) {
        when (item.eventType) {
            EventType.INVOICE -> invoices.value = item
            EventType.TRANSFER, EventType.TRANSFER_REQUEST -> {
                // The chat id is passed on as text. Without one, the view receives noChatEvents
                // instead.
                if (item.chatId != null) chatEvents.value = item.chatId.toString()
                else noChatEvents.call()
            }
            else -> {}
        }
    }

    fun onUpdate(event: Any) {
        when (event) {
            is ListUpdatedEvent, is ListRefreshEvent, is ListChangedEvent, is ListReloadEvent, is ListSyncEvent -> loadNotifications()
            else -> {}
        }
    }

    fun loadNotifications() {
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                // On failure, the last published notifications stay in place.
                notifications.value = invoiceRepository.getNotifications()
            } catch (ignore: Exception) {

            }
        }
    }

    companion object
}
