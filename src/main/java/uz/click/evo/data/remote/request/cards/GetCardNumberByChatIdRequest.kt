package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * This request is keyed by chatId rather than accountId, which defaults to 0.
 */
data class GetCardNumberByChatIdRequest(
    @zaa(name = "chat_id")
    val chatId: Long = 0
)
