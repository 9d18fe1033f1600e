package uz.click.evo.data.remote.request.transfer

import uz.myid.android.sdk.zaa

/**
 * messageId is an Int, narrower than the Long account ids used elsewhere.
 */
data class EditMessageRequest(
    @zaa(name = "message_id")
    var messageId: Int = 0,

    @zaa(name = "text")
    var text: String = ""
)
