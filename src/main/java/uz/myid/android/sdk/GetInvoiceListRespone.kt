package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Invoice response read from JSON. Every field has a default, so an absent key leaves a usable
 * value. BigDecimal keeps amount and commission exact.
 */
data class GetInvoiceListRespone(
    @field:JsonName(name = "invoice_id")
    var invoiceId: Long = 0,

    @field:JsonName(name = "service_id")
    var serviceId: Long = 0,

    @field:JsonName(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @field:JsonName(name = "commission")
    var commission: BigDecimal = BigDecimal.ZERO,

    @field:JsonName(name = "service_name")
    var serviceName: String = "",

    @field:JsonName(name = "datetime")
    var datetime: Long = 0,

    @field:JsonName(name = "data")
    var items: List<EventItem>? = listOf(),

    @field:JsonName(name = "status")
    var status: Int = 0,


    @field:JsonName(name = "status_description")
    var statusDescription: String = "",

    @field:JsonName(name = "card_types")
    var cardTypes: List<String> = listOf(),

    @field:JsonName(name = "image")
    var image: String = "",


    @field:JsonName(name = "friend_request")
    var friendRequest: String? = null
)
