package uz.myid.android.sdk

/**
 * The pageSize property is sent under the key news_id.
 */
data class StoryByIdRequest(
    @field:JsonName(name = "news_id")
    val pageSize: Long = 0
)
