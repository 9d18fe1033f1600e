package uz.myid.android.sdk

/**
 * With the defaults, the class can be built with no arguments: an empty id and myHomeId 0.
 */
data class AddToMyHomeFromFavoriteRequest(
    @field:t3d(name = "id")
    val id: String = "",
    @field:t3d(name = "myhome_id")
    val myHomeId: Long = 0L
)
