package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * All fields are mutable with defaults, so it can be built empty and filled later.
 */
data class ChatMessageActionRequest(
    @zaa(name = "message_id")
    var messageId: String = "",

    @zaa(name = "action")
    var action: String = "",

    @zaa(name = "data")
    var param: Data = Data()
)
