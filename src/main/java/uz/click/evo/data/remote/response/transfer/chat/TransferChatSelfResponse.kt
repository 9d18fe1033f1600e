package uz.click.evo.data.remote.response.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * All fields are non-null here: accountId defaults to 0, name and type to empty strings.
 */
data class TransferChatSelfResponse(
    @zaa(name = "account_id")
    var accountId: Long = 0L,
    @zaa(name = "name")
    var name: String = "",
    @zaa(name = "type")
    var type: String = ""
)
