package uz.myid.android.sdk

/**
 * homeId is always required; userId may be left out and defaults to null.
 */
data class DeleteMyHomeUserRequest(
    @field:t3d(name = "home_id")
    val homeId: Long,
    @field:t3d(name = "user_id")
    val userId: Long? = null,
)
