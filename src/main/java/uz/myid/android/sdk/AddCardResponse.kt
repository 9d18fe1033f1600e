package uz.myid.android.sdk

/**
 * Defaults let a reply missing these fields parse, leaving accountId at 0.
 */
data class AddCardResponse(
    @field:JsonName(name = "account_id") var accountId: Long = 0,
    @field:JsonName(name = "fraud_status") var fraudStatus: Boolean? = null
)
