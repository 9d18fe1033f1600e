package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * lastMessageId defaults to null here, unlike the String ids elsewhere, which default to "".
 */
data class ChatMessagesGetRequest(
    @zaa(name = "chat_id")
    var chatId: Long = 0L,
    @zaa(name = "last_message_id")
    var lastMessageId: String? = null)
