package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * participant defaults to an empty string, and searchText stays null unless it is set.
 */
data class TransferChatCreateRequest(
    @field:zaa(name = "participant")
    var participant: String = "",
    @field:zaa(name = "search")
    var searchText: String? = null
)
