package uz.click.evo.data.remote.request.visa

import uz.myid.android.sdk.zaa

/**
 * Defaults of 0L and an empty currency allow a no-argument constructor; fields stay mutable.
 */
data class CreateVisaRequest (
        @zaa(name = "account_id")
        var accountId: Long = 0L,
        @zaa(name = "currency")
        var currency: String = ""
)
