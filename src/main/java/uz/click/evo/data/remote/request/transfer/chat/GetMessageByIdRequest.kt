package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * Chat ids are Long but message ids are String, as in the other chat requests.
 */
data class GetMessageByIdRequest(
    @zaa(name = "chat_id")
    var chatId: Long = 0L,
    @zaa(name = "message_id")
    var messageId: String = ""
    )
