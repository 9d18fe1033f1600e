/*
 * Mutable payment event record where every field has a default, so it can be created empty and
 * filled in later; list elements may be null.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class EventDto(
    var invoiceId: Long = 0,
    var serviceId: Long = 0,
    var amount: BigDecimal = BigDecimal.ZERO,
    var commission: BigDecimal = BigDecimal.ZERO,
    var serviceName: String = "",
    var datetime: Long = 0,
    var items: List<EventItem?> = emptyList(),
    var friendRequest: String? = null,
    var cardTypes: List<String?> = emptyList(),
    var image: String = "",
    var eventType: PaymentKind = PaymentKind.UNKNOWN,
    var chatId: Long? = null
)
