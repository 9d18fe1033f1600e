package uz.myid.android.sdk

/**
 * Serialized as "account_id" and defaults to 0 when built without arguments.
 */
data class DeleteWalletRequest(@field:JsonName(name = "account_id") var accountId: Long = 0)
