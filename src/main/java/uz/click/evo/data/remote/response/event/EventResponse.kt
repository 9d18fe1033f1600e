/*
 * Holds one event record read from JSON through Moshi, with each property bound to a snake_case
 * key by its @field:Json annotation.
 */
package uz.click.evo.data.remote.response.event

import java.math.BigDecimal
import uz.click.evo.data.remote.response.invoice.InvoiceItem
import com.squareup.moshi.Json

/**
 * Every property has a default, so the class can be built with no arguments. The JSON key "data"
 * fills items, which is nullable, as are friendRequest and chatId. Amounts start at
 * BigDecimal.ZERO and strings start empty.
 */
data class EventResponse(
        @field:Json(name = "invoice_id") var invoiceId: Long = 0,
        @field:Json(name = "service_id") var serviceId: Long = 0,
        @field:Json(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
        @field:Json(name = "commission") var commission: BigDecimal = BigDecimal.ZERO,
        @field:Json(name = "service_name") var serviceName: String = "",
        @field:Json(name = "datetime") var datetime: Long = 0,
        @field:Json(name = "data") var items: List<InvoiceItem>? = emptyList(),
        @field:Json(name = "friend_request") var friendRequest: String? = null,
        @field:Json(name = "card_types") var cardTypes: List<String> = emptyList(),
        @field:Json(name = "image") var image: String = "",
        @field:Json(name = "event_type") var eventType: String = "",
        @field:Json(name = "chat_id") var chatId: Long? = null
)
