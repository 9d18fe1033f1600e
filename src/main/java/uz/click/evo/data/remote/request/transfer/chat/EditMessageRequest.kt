package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * Both fields are mutable with defaults, so an instance can be created before they are known.
 */
data class EditMessageRequest(
    @zaa(name = "message_id")
    var messageId: String = "",

    @zaa(name = "text")
    var text: String = ""
)
