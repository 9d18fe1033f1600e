package uz.myid.android.sdk

/**
 * searchKey has no default and cannot be reassigned; it maps to "search".
 */
data class MenuServiceSearchRequest(
    @JsonField(name = "search")
    val searchKey: String
)
