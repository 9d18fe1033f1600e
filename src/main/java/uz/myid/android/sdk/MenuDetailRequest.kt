package uz.myid.android.sdk

/**
 * Sent under the JSON name "miniapp_id", not "id".
 */
internal data class MenuDetailRequest(
    @JsonName("miniapp_id") val id: String
)
