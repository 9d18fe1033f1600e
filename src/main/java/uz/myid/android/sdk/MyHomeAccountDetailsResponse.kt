package uz.myid.android.sdk

/**
 * label is required; name and value may be absent.
 */
data class MyHomeAccountDetailsResponse(
    @field:JsonName(name = "label") val label: String,
    @field:JsonName(name = "name") val name: String?,
    @field:JsonName(name = "value") val value: String?
)
