/*
 * Moshi model of an event payload that maps snake_case JSON keys onto fields. Every property has a
 * default, so a missing key keeps a zero, empty or null value. Amounts are BigDecimal, so decimals
 * stay exact. The "data" key fills items, which is nullable, unlike cardTypes.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

internal data class EventResponse(
    @field:Json(name = "invoice_id") var invoiceId: Long = 0,
    @field:Json(name = "service_id") var serviceId: Long = 0,
    @field:Json(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "commission") var commission: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "service_name") var serviceName: String = "",
    @field:Json(name = "datetime") var datetime: Long = 0,
    @field:Json(name = "data") var items: List<EventItem>? = emptyList(),
    @field:Json(name = "friend_request") var friendRequest: String? = null,
    @field:Json(name = "card_types") var cardTypes: List<String> = emptyList(),
    @field:Json(name = "image") var image: String = "",
    @field:Json(name = "event_type") var eventType: String = "",
    @field:Json(name = "chat_id") var chatId: Long? = null
)
