package uz.myid.android.sdk

/**
 * Serialized as "account_id". It has no default, so callers must supply it.
 */
public data class GetMyHomeAutoPaymentStatusRequest(
    @field:JsonName(name = "account_id")
    val accountId: Long
)
