package uz.myid.android.sdk

/**
 * All properties have defaults, so a no-argument constructor exists.
 */
public data class TransferChatSelfResponse(
    @field:t3d(name = "account_id")
    var accountId: Long = 0,
    @field:t3d(name = "name")
    var name: String = "",
    @field:t3d(name = "type")
    var type: String = ""
)
