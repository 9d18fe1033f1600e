package uz.click.evo.data.remote.response.visa

import uz.myid.android.sdk.zaa

/**
 * accountId is a var defaulting to 0L, so it can change after construction.
 */
data class CreateVisaResponse(
    @zaa(name = "account_id")
    var accountId: Long = 0L
)
