package uz.myid.android.sdk

/**
 * Both values are non-null and have no defaults, so each is required.
 */
data class MyAutoProgress(
    @field:JsonName(name = "title") val title: String,
    @field:JsonName(name = "progress") val progress: Int,
)
