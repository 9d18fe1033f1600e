package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * accountId is a nullable Long that starts as null; being var, it can be set after construction.
 */
data class VirtualVisaCardRequest(

    @zaa(name = "account_id")
    var accountId: Long? = null
)
