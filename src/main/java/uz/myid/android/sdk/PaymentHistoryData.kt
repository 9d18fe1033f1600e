/*
 * A Moshi JSON model of one payment history entry, where each property is read from the snake_case
 * key named in its @Json annotation.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * The amount, datetime and credit properties are non-null, with defaults of BigDecimal.ZERO, 0 and
 * false. serviceName defaults to an empty string but still accepts null.
 */
data class PaymentHistoryData(
    @Json(name = "id") var id: String? = null,
    @Json(name = "payment_id") var paymentId: Long? = null,
    @Json(name = "utrnno") var utrnno: String? = null,
    @Json(name = "payment_status") var paymentStatus: Int? = null,
    @Json(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "service_name") var serviceName: String? = "",
    @Json(name = "datetime") var datetime: Long = 0,
    @Json(name = "account_id") var accountId: Long? = null,
    @Json(name = "image") var image: String? = null,
    @Json(name = "credit") var credit: Boolean = false,
    @Json(name = "card_type") var cardType: String? = null,
    @Json(name = "currency") var currency: String? = null,
    @Json(name = "cashback_data") var cashbackData: CashbackDataDetails? = null,
    @Json(name = "short_desc") var shortDesc: String? = null
)
