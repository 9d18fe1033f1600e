package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * searchKey carries the zaa name "search", which differs from its property name.
 */
data class TransferChatSearchRequest(
    @field:zaa(name = "search")
    var searchKey: String = ""
)
