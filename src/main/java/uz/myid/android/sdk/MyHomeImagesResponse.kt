package uz.myid.android.sdk

/**
 * Pairs an image string with its numeric id, both required.
 */
data class MyHomeImagesResponse(
    @JsonName("id")
    val id: Long,
    @JsonName("image")
    val image: String,
)
