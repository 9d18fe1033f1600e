/*
 * Holds a subscription reply that Moshi maps from snake_case keys. status and description have no
 * defaults, unlike the other fields, which default to false or null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SubscribeResponse(
    @field:Json(name = "is_trial")
    var isTrial: Boolean = false,
    @field:Json(name = "created_at")
    var createdAt: Long? = null,
    @field:Json(name = "expires_at")
    var expiresAt: Long? = null,
    @field:Json(name = "status")
    var status: Int,
    @field:Json(name = "description")
    var description: String,
    @field:Json(name = "payment")
    var payment: PaymentResponse? = null
)
