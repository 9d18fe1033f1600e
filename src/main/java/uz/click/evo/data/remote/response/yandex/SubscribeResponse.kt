/*
 * Maps a JSON subscription reply: trial flag, optional creation and expiry times, status code,
 * description and an optional payment.
 */
package uz.click.evo.data.remote.response.yandex

import com.squareup.moshi.Json
import uz.click.evo.data.remote.response.payment.PaymentResponse

/**
 * Status and description have no defaults, so every construction must supply them.
 */
data class SubscribeResponse(
    @Json(name = "is_trial")
    var isTrial: Boolean = false,
    @Json(name = "created_at")
    var createdAt: Long? = null,
    @Json(name = "expires_at")
    var expiresAt: Long? = null,
    @Json(name = "status")
    var status: Int,
    @Json(name = "description")
    var description: String,
    @Json(name = "payment")
    var payment: PaymentResponse? = null,
)
