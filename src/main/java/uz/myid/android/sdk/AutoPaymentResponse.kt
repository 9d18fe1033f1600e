/*
 * Holds one auto-payment record, with each property bound to a snake_case JSON key through Moshi's
 * @Json on the backing field. Every property except cardTypes has a default, such as status -1, a
 * null accountId and a zero BigDecimal amount, so code that builds it directly must pass
 * cardTypes.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class AutoPaymentResponse(
    @field:Json(name = "id") var id: Long = 0L,
    @field:Json(name = "autopay_type") var autoPayType: Int = 0,
    @field:Json(name = "service_id") var serviceId: Long = 0L,
    @field:Json(name = "datetime") var datetime: Long = 0L,
    @field:Json(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "value") var value: String = "",
    @field:Json(name = "account_id") var accountId: Long? = null,
    @field:Json(name = "name") var name: String = "",
    @field:Json(name = "status") var status: Int = -1,
    @field:Json(name = "image") var image: String = "",
    @field:Json(name = "card_types") var cardTypes: List<String>,
    @field:Json(name = "status_text") var statusText: String = "",
    @field:Json(name = "description") var description: String = ""
)
