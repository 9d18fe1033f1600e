package uz.myid.android.sdk

/**
 * front defaults to an empty string when not supplied.
 */
internal data class FromCamera(
    @field:JsonField(name = "front")
    val front: String = "",
)
