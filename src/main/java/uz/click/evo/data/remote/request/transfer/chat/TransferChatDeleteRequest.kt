package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * chatId defaults to 0 and, being a var, can be changed after construction.
 */
data class TransferChatDeleteRequest(
    @field:zaa(name = "chat_id")
    var chatId: Long = 0
)
