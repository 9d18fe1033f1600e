package uz.click.evo.data.remote.response.invoice

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * One event of the server's event list (event.list): an invoice, or a transfer (request) with its
 * chat. Written from its mapping to EventDto; the names follow GetInvoiceListRespone's.
 */
data class InvoiceEvent(
    @Json(name = "invoice_id")
    var invoiceId: Long = 0,
    @Json(name = "service_id")
    var serviceId: Long = 0,
    @Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "commission")
    var commission: BigDecimal = BigDecimal.ZERO,
    @Json(name = "service_name")
    var serviceName: String = "",
    @Json(name = "datetime")
    var datetime: Long = 0,
    @Json(name = "data")
    var items: List<InvoiceItem>? = emptyList(),
    @Json(name = "friend_request")
    var friendRequest: String? = null,
    @Json(name = "card_types")
    var cardTypes: List<String> = emptyList(),
    @Json(name = "image")
    var image: String = "",
    @Json(name = "event_type")
    var eventType: String = "",
    @Json(name = "chat_id")
    var chatId: Long? = null
)
