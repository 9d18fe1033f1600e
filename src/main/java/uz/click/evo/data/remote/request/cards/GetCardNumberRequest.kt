package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * It has the same single field as GetDetailsRequest, and accountId defaults to 0.
 */
data class GetCardNumberRequest(
    @zaa(name = "account_id")
    val accountId: Long = 0
)
