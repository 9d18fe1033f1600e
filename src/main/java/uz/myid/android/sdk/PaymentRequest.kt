package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Each field is sent under the snake_case key named in its Json.
 */
data class PaymentRequest(
    @Json(name = "service_id")
    val serviceId: Int,
    @Json(name = "account_id")
    val accountId: Long,
    @Json(name = "parameters")
    val parameters: HashMap<String, Any>,
)
