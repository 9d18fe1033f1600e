package uz.myid.android.sdk

/**
 * accountId starts as null and can be reassigned after construction.
 */
data class SingleCardBalanceRequest(
    @field:t3d(name = "account_id")
    var accountId: Int? = null
)
