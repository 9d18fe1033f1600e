package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Json maps the snake_case keys; accountId defaults to 0 and fraudStatus to null.
 */
data class AddVisaCardResultResponse(
    @field:Json(name = "account_id")
    var accountId: Long = 0,
    @field:Json(name = "fraud_status")
    var fraudStatus: Boolean? = null,
)
