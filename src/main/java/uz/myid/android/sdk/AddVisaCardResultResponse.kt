package uz.myid.android.sdk

/**
 * JsonName maps the snake_case keys; accountId defaults to 0 and fraudStatus to null.
 */
data class AddVisaCardResultResponse(
    @field:JsonName(name = "account_id")
    var accountId: Long = 0,
    @field:JsonName(name = "fraud_status")
    var fraudStatus: Boolean? = null,
)
