/*
 * Holds one auto-payment record read from JSON, with each property mapped to its server key
 * through Moshi's @Json names.
 */
package uz.click.evo.data.remote.response.autopayment

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * cardTypes is the only parameter without a default, so code that builds this class directly must
 * always pass a list. A status of -1 marks one that was never set.
 */
data class AutoPaymentResponse(
    @Json(name = "id")
    var id: Long = 0,

    @Json(name = "autopay_type")
    var autoPayType: Int = 0,

    @Json(name = "service_id")
    var serviceId: Long = 0,

    @Json(name = "datetime")
    var datetime: Long = 0,

    @Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @Json(name = "value")
    var value: String = "",

    @Json(name = "account_id")
    var accountId: Long? = null,

    @Json(name = "name")
    var name: String = "",

    @Json(name = "status")
    var status: Int = -1,

    @Json(name = "image")
    var image: String = "",

    @Json(name = "card_types")
    var cardTypes: List<String>,

    @Json(name = "status_text")
    var statusText: String = "",

    @Json(name = "description")
    var description: String = ""
)
