package uz.myid.android.sdk

/**
 * Both fields default to empty strings rather than null.
 */
data class DeletionReasonResponse(
    @field:t3d(name = "id")
    val id: String = "",
    @field:t3d(name = "title")
    val title: String = ""
)
