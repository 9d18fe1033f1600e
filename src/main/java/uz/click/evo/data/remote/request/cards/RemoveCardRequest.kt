package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * Fields are val, so a different id needs copy() or a new instance.
 */
data class RemoveCardRequest(
    @zaa(name = "account_id")
    val accountId: Long = 0
)
