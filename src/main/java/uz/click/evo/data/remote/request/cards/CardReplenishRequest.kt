package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * accountId has no default and must be passed; cardReplenish falls back to "atto".
 */
data class CardReplenishRequest(
    @zaa(name = "account_id")
    val accountId: Long,
    @zaa(name = "card_replenish")
    val cardReplenish: String = "atto"
)
