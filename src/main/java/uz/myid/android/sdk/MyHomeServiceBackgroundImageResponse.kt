package uz.myid.android.sdk

data class MyHomeServiceBackgroundImageResponse(
    @field:t3d(name = "image") val image: String,
)
