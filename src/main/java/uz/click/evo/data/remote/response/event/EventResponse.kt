package uz.click.evo.data.remote.response.event

import java.math.BigDecimal
import uz.click.evo.data.remote.response.invoice.InvoiceItem
import uz.myid.android.sdk.zaa

/**
 * Every parameter has a default, so a no-argument constructor exists and unset fields keep these
 * values. items defaults to an empty list but is nullable, so readers must still handle null.
 */
data class EventResponse(
        @field:zaa(name = "invoice_id") var invoiceId: Long = 0,
        @field:zaa(name = "service_id") var serviceId: Long = 0,
        @field:zaa(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
        @field:zaa(name = "commission") var commission: BigDecimal = BigDecimal.ZERO,
        @field:zaa(name = "service_name") var serviceName: String = "",
        @field:zaa(name = "datetime") var datetime: Long = 0,
        @field:zaa(name = "data") var items: List<InvoiceItem>? = emptyList(),
        @field:zaa(name = "friend_request") var friendRequest: String? = null,
        @field:zaa(name = "card_types") var cardTypes: List<String> = emptyList(),
        @field:zaa(name = "image") var image: String = "",
        @field:zaa(name = "event_type") var eventType: String = "",
        @field:zaa(name = "chat_id") var chatId: Long? = null
)
