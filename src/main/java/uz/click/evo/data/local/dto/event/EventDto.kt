/*
 * Carries one event's invoice, money, service, item and chat data in mutable fields.
 */
package uz.click.evo.data.local.dto.event

import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import uz.click.evo.data.remote.response.invoice.InvoiceItem

/**
 * Every field has a default, with money at BigDecimal ZERO and eventType at UNKNOWN, so EventDto()
 * builds an empty instance to fill in later.
 */
data class EventDto(
    var invoiceId: Long = 0,
    var serviceId: Long = 0,
    var amount: BigDecimal = ZERO,
    var commission: BigDecimal = ZERO,
    var serviceName: String = "",
    var datetime: Long = 0,
    var items: List<InvoiceItem> = emptyList(),
    var friendRequest: String? = null,
    var cardTypes: List<String> = emptyList(),
    var image: String = "",
    var eventType: EventType = EventType.UNKNOWN,
    var chatId: Long? = null,
)
