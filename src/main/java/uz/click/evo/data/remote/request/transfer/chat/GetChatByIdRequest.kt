package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * chatId is a Long defaulting to 0, the same as in ChatMessagesGetRequest.
 */
data class GetChatByIdRequest(
    @zaa(name = "chat_id")
    var chatId: Long = 0)
