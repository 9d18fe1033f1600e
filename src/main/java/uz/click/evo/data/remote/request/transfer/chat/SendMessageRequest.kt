package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * messageType defaults to empty, parameters to an all-default Parameters, and source stays null.
 */
data class SendMessageRequest(
    @field:zaa(name = "chat_id")
    var chatId: Long = 0,

    @field:zaa(name = "message_type")
    var messageType: String = "",

    @field:zaa(name = "parameters")
    var parameters: Parameters = Parameters(),
    @field:zaa(name = "source")
    var source: String? = null
)
