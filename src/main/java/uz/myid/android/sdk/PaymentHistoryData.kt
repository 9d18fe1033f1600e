package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every property has a default, so the JVM class also gets a no-argument constructor; amount and
 * datetime fall back to zero, not null.
 */
data class PaymentHistoryData(
    @JsonField(name = "id") var id: String? = null,
    @JsonField(name = "payment_id") var paymentId: Long? = null,
    @JsonField(name = "utrnno") var utrnno: String? = null,
    @JsonField(name = "payment_status") var paymentStatus: Int? = null,
    @JsonField(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @JsonField(name = "service_name") var serviceName: String? = "",
    @JsonField(name = "datetime") var datetime: Long = 0,
    @JsonField(name = "account_id") var accountId: Long? = null,
    @JsonField(name = "image") var image: String? = null,
    @JsonField(name = "credit") var credit: Boolean = false,
    @JsonField(name = "card_type") var cardType: String? = null,
    @JsonField(name = "currency") var currency: String? = null,
    @JsonField(name = "cashback_data") var cashbackData: CashbackDataDetails? = null,
    @JsonField(name = "short_desc") var shortDesc: String? = null
)
