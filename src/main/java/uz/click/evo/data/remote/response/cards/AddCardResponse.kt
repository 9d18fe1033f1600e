package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * fraudStatus defaults to null, so an unset value stays distinct from an explicit false.
 */
data class AddCardResponse(
    @field:zaa(name = "account_id") var accountId: Long = 0L,
    @field:zaa(name = "fraud_status") var fraudStatus: Boolean? = null,
)
