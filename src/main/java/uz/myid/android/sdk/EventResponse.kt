package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Each field has a default, so a missing key leaves a zero, an empty value or null. Only "data",
 * "friend_request" and "chat_id" accept null.
 */
internal data class EventResponse(
    @field:JsonName(name = "invoice_id") var invoiceId: Long = 0,
    @field:JsonName(name = "service_id") var serviceId: Long = 0,
    @field:JsonName(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "commission") var commission: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "service_name") var serviceName: String = "",
    @field:JsonName(name = "datetime") var datetime: Long = 0,
    @field:JsonName(name = "data") var items: List<EventItem>? = emptyList(),
    @field:JsonName(name = "friend_request") var friendRequest: String? = null,
    @field:JsonName(name = "card_types") var cardTypes: List<String> = emptyList(),
    @field:JsonName(name = "image") var image: String = "",
    @field:JsonName(name = "event_type") var eventType: String = "",
    @field:JsonName(name = "chat_id") var chatId: Long? = null
)
