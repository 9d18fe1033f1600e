package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * accountId is never null here; leaving it out yields 0.
 */
data class GetDetailsRequest(
    @zaa(name = "account_id")
    val accountId: Long = 0
)
