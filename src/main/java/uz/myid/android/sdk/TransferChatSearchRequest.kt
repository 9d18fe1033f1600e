package uz.myid.android.sdk

internal data class TransferChatSearchRequest(
    @field:JsonName(name = "search") var searchKey: String = ""
)
