package uz.click.evo.data.remote.response.invoice

import java.math.BigDecimal
import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. Amount and
 * commission are BigDecimal, starting at zero; items may be null, but cardTypes may not.
 */
data class GetInvoiceListRespone(
    @zaa(name = "invoice_id")
    var invoiceId: Long = 0,
    @zaa(name = "service_id")
    var serviceId: Long = 0,
    @zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "commission")
    var commission: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "service_name")
    var serviceName: String = "",
    @zaa(name = "datetime")
    var datetime: Long = 0,
    @zaa(name = "data")
    var items: List<InvoiceItem>? = te3.n(),
    @zaa(name = "status")
    var status: Int = 0,
    @zaa(name = "status_description")
    var statusDescription: String = "",
    @zaa(name = "card_types")
    var cardTypes: List<String> = te3.n(),
    @zaa(name = "image")
    var image: String = "",
    @zaa(name = "friend_request")
    var friendRequest: String? = null
)
