package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * Both fields have defaults, chat id 0 and an empty name, so no-argument construction compiles.
 */
data class TransferChatEditRequest(
    @field:zaa(name = "chat_id")
    var chatId: Long = 0,
    @field:zaa(name = "name")
    var name: String = ""
)
