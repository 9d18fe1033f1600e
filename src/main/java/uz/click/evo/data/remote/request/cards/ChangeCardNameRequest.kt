package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so it builds with no arguments; cardName may also be null.
 */
data class ChangeCardNameRequest(
    @zaa(name = "account_id")
    val accountId: Long = 0,
    @zaa(name = "card_name")
    val cardName: String? = ""
)
