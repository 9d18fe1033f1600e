package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * Sent as ChatMessageActionRequest.param, which is annotated with the name "data".
 */
data class Data(
    @zaa(name = "accept_code")
    var acceptCode: String = ""
)
