/*
 * Supplies the notification widget with the user's event list and turns taps into screen events
 * and one-shot navigation effects. Construction starts a load and subscribes to push messages and
 * main-screen refreshes, and both call loadInvoices again. loadInvoices cancels any running load,
 * fetches events, reports ones not seen before through processEvents, then publishes the mapped
 * items into uiState. Taps go through handleNotificationItem, which sends a click event and emits
 * an effect on events. processedEvents persists across loads, so repeated fetches report each
 * event once.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toImmutableList

import androidx.lifecycle.viewModelScope

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.core.fcm.model.InvoiceNewRequest
import uz.click.evo.core.fcm.model.InvoiceReject
import uz.click.evo.core.fcm.model.TransferInvoiceNotify
import uz.click.evo.core.fcm.model.TransferNotify
import uz.click.evo.core.fcm.model.TransferRequestNotify
import uz.click.evo.data.local.dto.event.EventDto
import uz.click.evo.data.local.dto.event.EventType

internal class InvoiceNotificationViewModel(
    private val invoiceRepository: InvoiceSource,
    private val pushMessageController: PushMessageController,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private var mainRepository: MainRepository,

    heldRequestOtpVerification: HeldRequestOtpVerification,

    ) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Starts as a default state; only loadInvoices replaces its eventList.
     */
    val uiState: MutableStateFlow<NotifyWidgetUiState> = MutableStateFlow(NotifyWidgetUiState())

    /**
     * With no replay or buffer, an effect emitted while nobody collects is dropped.
     */
    private val _events = MutableSharedFlow<NotificationEffect>()
    val events = _events.asSharedFlow()

    /**
     * Concurrent set of dedup keys that only grows while this view model lives.
     */
    private val processedEvents: MutableSet<String> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Shared by every load, with the device locale read once at construction.
     */
    private val dateFormat =
        SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault())

    /**
     * Only the newest load is kept, so a stale fetch does not overwrite a newer one.
     */
    private var loadJob: Job? = null

    init {
        loadInvoices()
        observePushMessages()
        observeMainUpdates()
    }

    private fun observePushMessages() {
        pushMessageController.events()
            .onEach {
                // Only these five push types trigger a reload; every other message is ignored.
                if (it is InvoiceNewRequest ||
                    it is TransferNotify ||
                    it is TransferRequestNotify ||
                    it is InvoiceReject ||
                    it is TransferInvoiceNotify
                ) {
                    loadInvoices()
                }
            }
            .launchIn(viewModelScope)
    }

    fun observeMainUpdates() {
        // Each emission of the refresh flow triggers a full reload.
        mainRepository.refreshFlow().retryEx()
            .onEach {
                loadInvoices()
            }
            .launchIn(viewModelScope)
    }

    fun handleNotificationItem(item: NotificationItem) {
        when (item.eventType) {
            EventType.INVOICE -> {
                // A null or empty friendName reports InvoiceClick; any other value reports
                // HelpFriendClick.
                val event = if (item.friendName.isNullOrEmpty()) {
                    MainScreenEvent.InvoiceClick
                } else {
                    MainScreenEvent.HelpFriendClick
                }
                sendEvent(event)
                emitInvoiceEvent(item)
            }

            EventType.TRANSFER -> {
                sendEvent(MainScreenEvent.TransferReceivedClick)
                emitTransferEvent(item)
            }

            EventType.TRANSFER_REQUEST -> {
                sendEvent(MainScreenEvent.TransferRequestClick)
                emitTransferEvent(item)
            }

            // Unknown events send no click event and emit no effect.
            EventType.UNKNOWN -> Unit
        }
    }

    fun emitInvoiceEvent(item: NotificationItem) {
        val data = InvoiceData(
            invoiceId = item.invoiceId.toString()
        )
        viewModelScope.launch {
            _events.emit(
                NotificationEffect.InvoiceOpened(data)
            )
        }
    }

    fun emitTransferEvent(item: NotificationItem) {
        // Without a chatId no effect is emitted, although the caller has already sent the click
        // event.
        val dto = item.chatId ?: return

        viewModelScope.launch {
            _events.emit(
                NotificationEffect.TransferOpened(dto)
            )
        }
    }

    private fun processEvents(events: List<EventDto>) {
        for (event in events) {
            // Events with no show mapping (UNKNOWN) are skipped and never added to the key set.
            val screenEvent = event.toShowEvent() ?: continue
            // Each event is reported only once for this view model.
            val dedupKey =
                "${event.eventType}:${event.invoiceId}:${event.chatId}:${event.datetime}"
            // add returns false for a key already present, so two loads that both return an event
            // with key INVOICE:5:null:X send its show event only once.
            if (processedEvents.add(dedupKey)) {
                sendEvent(screenEvent)
            }
        }
    }

    fun EventDto.toShowEvent(): MainScreenEvent? {
        return when (eventType) {
            EventType.INVOICE -> {
                // A non-empty friendRequest selects HelpFriendShow, matching the friendName split
                // used for clicks.
                if (!friendRequest.isNullOrEmpty()) {
                    MainScreenEvent.HelpFriendShow
                } else {
                    MainScreenEvent.InvoiceShow
                }
            }

            EventType.TRANSFER -> MainScreenEvent.TransferReceivedShow

            EventType.TRANSFER_REQUEST -> MainScreenEvent.TransferRequestShow

            EventType.UNKNOWN -> null
        }
    }

    private fun loadInvoices() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // runCatching catches any failure, including cancellation by a newer load, and the
            // previous list stays in uiState.
            runCatching {
                val events = invoiceRepository.getEvents()
                processEvents(events)
                // Every event is mapped, including UNKNOWN ones that processEvents skipped.
                val items = events.map {
                    NotificationMapper.map(it, dateFormat)
                }
                uiState.update {
                    it.copy(eventList = items.toImmutableList())
                }
            }
        }
    }
}
