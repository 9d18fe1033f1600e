package uz.myid.android.sdk

/**
 * account_id maps to accountId, which stays 0 until a value is set.
 */
data class CreateVisaResponse(
    @field:JsonName(name = "account_id")
    var accountId: Long = 0
)
