package uz.myid.android.sdk

/**
 * accountId is serialized as "account_id" and is 0 when not supplied.
 */
data class ChangeDefaultCardRequest(
    @JsonName(name = "account_id") val accountId: Long = 0,
)
