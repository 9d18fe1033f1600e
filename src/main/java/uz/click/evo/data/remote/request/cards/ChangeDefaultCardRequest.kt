package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * accountId is a non-null Long that falls back to 0 when omitted.
 */
data class ChangeDefaultCardRequest(
    @zaa(name = "account_id")
    val accountId: Long = 0
)
