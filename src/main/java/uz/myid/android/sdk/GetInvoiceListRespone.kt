/*
 * Describes one invoice as Moshi reads it from JSON, with each mutable property bound to a
 * snake_case key on its backing field and given a default value.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Money fields use BigDecimal with zero as the default. items may be null although it defaults to
 * an empty list, and friendRequest is the only other nullable field, defaulting to null.
 */
data class GetInvoiceListRespone(
    @field:Json(name = "invoice_id")
    var invoiceId: Long = 0,

    @field:Json(name = "service_id")
    var serviceId: Long = 0,

    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @field:Json(name = "commission")
    var commission: BigDecimal = BigDecimal.ZERO,

    @field:Json(name = "service_name")
    var serviceName: String = "",

    @field:Json(name = "datetime")
    var datetime: Long = 0,

    @field:Json(name = "data")
    var items: List<EventItem>? = listOf(),

    @field:Json(name = "status")
    var status: Int = 0,


    @field:Json(name = "status_description")
    var statusDescription: String = "",

    @field:Json(name = "card_types")
    var cardTypes: List<String> = listOf(),

    @field:Json(name = "image")
    var image: String = "",


    @field:Json(name = "friend_request")
    var friendRequest: String? = null
)
