package uz.myid.android.sdk

/**
 * accountId defaults to null, so a request can be built before an account is known.
 */
data class VirtualVisaCardRequest(
    @t3d(name = "account_id") var accountId: Long? = null,
)
