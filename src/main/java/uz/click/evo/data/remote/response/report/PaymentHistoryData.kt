/*
 * Describes one payment-history record as Moshi reads it: snake_case JSON keys map onto mutable
 * camelCase properties, with cashback details nested in their own type.
 */
package uz.click.evo.data.remote.response.report

import java.math.BigDecimal

import com.squareup.moshi.Json

/**
 * Every property has a default, so a record can be built with no arguments; amount falls back to
 * BigDecimal.ZERO, datetime to 0, credit to false and serviceName to an empty string rather than
 * null.
 */
data class PaymentHistoryData(

    @Json(name = "id")
    var id: String? = null,

    @Json(name = "payment_id")
    var paymentId: Long? = null,

    @Json(name = "utrnno")
    var utrnno: String? = null,

    @Json(name = "payment_status")
    var paymentStatus: Int? = null,

    @Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @Json(name = "service_name")
    var serviceName: String? = "",

    @Json(name = "datetime")
    var datetime: Long = 0L,

    @Json(name = "account_id")
    var accountId: Long? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "credit")
    var credit: Boolean = false,

    @Json(name = "card_type")
    var cardType: String? = null,

    @Json(name = "currency")
    var currency: String? = null,

    @Json(name = "cashback_data")
    var cashbackData: CashbackDataDetails?=null,

    @Json(name = "short_desc")
    var shortDesc: String? = null,

)
