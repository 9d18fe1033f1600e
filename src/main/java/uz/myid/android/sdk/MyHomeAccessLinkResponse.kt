package uz.myid.android.sdk

/***
 * Response holding the "My Home" access link.
 */
internal data class MyHomeAccessLinkResponse(
    @SerializedName(name = "link") val accessLink: String,
)
