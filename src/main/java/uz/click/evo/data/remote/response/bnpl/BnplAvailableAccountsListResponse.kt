package uz.click.evo.data.remote.response.bnpl

import uz.myid.android.sdk.zaa

/**
 * Maps the "cards" key to a list of Long values.
 */
data class BnplAvailableAccountsListResponse(
    @zaa(name = "cards")
    val cards: List<Long>
)
