package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * Unlike the other card requests, accountId here is a nullable Int that starts as null.
 */
data class SingleCardBalanceRequest(

    @zaa(name = "account_id")
    var accountId: Int? = null
)
