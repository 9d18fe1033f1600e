package uz.myid.android.sdk

/**
 * The annotation keys differ from the property names for searchText. participant defaults to empty
 * and searchText to null.
 */
internal data class TransferChatCreateRequest(
    @field:t3d(name = "participant")
    var participant: String = "",
    @field:t3d(name = "search")
    var searchText: String? = null,
)
