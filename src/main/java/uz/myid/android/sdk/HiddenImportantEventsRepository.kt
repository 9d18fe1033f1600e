package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uz.click.evo.data.remote.servicies.PaymentService

/**
 * The SMP home's hidden important events (SmpHomeDetailsViewModel), as the decompiled
 * ConfirmCodeInteractor2 copies load, hide and restore them: the answer's important_hidden mapped by
 * [EventMapper] and sorted by their order; a restored event's list is loaded again. The home hides
 * an event for a number of days ([hideEvent], its answer the important events left).
 */
class HiddenImportantEventsRepository(
    private val paymentService: PaymentService,
    private val itemMapper: EventMapper = EventMapper(),
) {
    private val hiddenEvents = MutableStateFlow<List<HiddenImportantEventDto>>(emptyList())
    val statusFlow: StateFlow<List<HiddenImportantEventDto>> = hiddenEvents.asStateFlow()

    suspend fun refreshEvents() {
        val response = paymentService.getSmpImportant()
        hiddenEvents.value = (response.importantHidden ?: emptyList()).map { itemMapper(it) }.sortedWith(OrderComparator())
    }

    suspend fun hideEvent(eventId: String, days: Int): RestoreImportantEventResponse =
        paymentService.hideSmpImportant(HideImportantEventRequest(eventId, days))

    suspend fun restoreEvent(eventId: String) {
        paymentService.restoreSmpImportant(RestoreImportantEventRequest(eventId))
        refreshEvents()
    }
}
