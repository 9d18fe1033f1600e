package uz.click.evo.data.remote.request.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * pageNumber has no default, so every caller must pass a page explicitly.
 */
data class ChatListRequest(
    @zaa(name = "page_number")
    val pageNumber: Int
)
