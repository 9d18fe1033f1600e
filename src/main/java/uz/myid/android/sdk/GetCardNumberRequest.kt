package uz.myid.android.sdk

/**
 * accountId defaults to 0 when the caller leaves it out.
 */
internal data class GetCardNumberRequest(
    @field:JsonName(name ="account_id") val accountId: Long=0,
)
