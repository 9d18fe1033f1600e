/*
 * Holds one invoice as Moshi maps it from the JSON keys named in each @Json annotation; amounts
 * use BigDecimal, and every property has a default, so the class can be built with no arguments.
 */
package uz.click.evo.data.remote.response.invoice

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * The property items reads from the JSON key "data" and, unlike cardTypes, is nullable.
 */
data class GetInvoiceListRespone(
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
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "status_description")
    var statusDescription: String = "",
    @Json(name = "card_types")
    var cardTypes: List<String> = emptyList(),
    @Json(name = "image")
    var image: String = "",
    @Json(name = "friend_request")
    var friendRequest: String? = null
)
