package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import uz.click.evo.data.local.dto.event.EventDto
import uz.click.evo.data.local.dto.event.EventType
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.remote.servicies.InvoiceService
import uz.click.evo.data.repository.InvoiceRepository
import uz.click.evo.data.repository.InvoiceRepositoryImpl

/** The invoices as the notifications screen reads them: fetched from the server, observed. */
interface InvoiceSource {
    fun observeInvoices(): Flow<List<Invoice>>

    suspend fun fetchInvoices(): List<Invoice>

    suspend fun rejectInvoice(invoiceId: Long)

    /** The server's event list (invoices and transfers), for the main page's notify widget. */
    suspend fun getEvents(): List<EventDto>
}

/**
 * Over the app's InvoiceRepository: the stored table is read first, a fetch replaces it; a fetch
 * the server fails keeps the stored list.
 */
class InvoiceSourceImpl(
    private val repository: InvoiceRepository = InvoiceRepositoryImpl(),
    private val service: InvoiceService = InvoiceService.get(),
) : InvoiceSource {
    private val invoices = MutableStateFlow<List<Invoice>?>(null)

    override fun observeInvoices(): Flow<List<Invoice>> = invoices.filterNotNull()

    override suspend fun fetchInvoices(): List<Invoice> = withContext(Dispatchers.IO) {
        if (invoices.value == null) invoices.value = repository.getInvoiceListLocal()
        runCatching { repository.getInvoiceList().blockingGet() }
            .getOrElse { invoices.value.orEmpty() }
            .also { invoices.value = it }
    }

    // invoice.reject answers with no body; any HTTP status is taken.
    override suspend fun rejectInvoice(invoiceId: Long) {
        withContext(Dispatchers.IO) { repository.rejectInvoice(invoiceId).blockingGet() }
    }

    // An unknown event type maps to UNKNOWN, which the widget skips.
    override suspend fun getEvents(): List<EventDto> = withContext(Dispatchers.IO) {
        service.getEventList().blockingGet().map { event ->
            EventDto(
                invoiceId = event.invoiceId,
                serviceId = event.serviceId,
                amount = event.amount,
                commission = event.commission,
                serviceName = event.serviceName,
                datetime = event.datetime,
                items = event.items ?: emptyList(),
                friendRequest = event.friendRequest,
                cardTypes = event.cardTypes,
                image = event.image,
                eventType = when (event.eventType) {
                    "invoice" -> EventType.INVOICE
                    "transfer" -> EventType.TRANSFER
                    "transfer_request" -> EventType.TRANSFER_REQUEST
                    else -> EventType.UNKNOWN
                },
                chatId = event.chatId,
            )
        }
    }
}
