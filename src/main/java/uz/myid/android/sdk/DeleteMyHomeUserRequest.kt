/*
 * Carries a home id and an optional user id, which Moshi writes as home_id and user_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class DeleteMyHomeUserRequest(
    @field:Json(name = "home_id")
    val homeId: Long,
    @field:Json(name = "user_id")
    val userId: Long? = null,
)
