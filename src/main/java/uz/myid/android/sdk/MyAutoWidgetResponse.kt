package uz.myid.android.sdk

/**
 * All three properties are non-null and have no defaults, so every construction must supply error,
 * message and data.
 */
data class MyAutoWidgetResponse(
    @field:t3d(name = "error")
    val error: Boolean,
    @field:t3d(name = "message")
    val message: String,
    @field:t3d(name = "data")
    val data: MyAutoWidgetData
)
