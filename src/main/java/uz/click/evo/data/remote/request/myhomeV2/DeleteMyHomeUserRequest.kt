/*
 * Moshi-mapped body with a required "home_id"; "user_id" is optional and defaults to null.
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

data class DeleteMyHomeUserRequest(
    @Json(name = "home_id")
    val homeId: Long,
    @Json(name = "user_id")
    val userId: Long? = null
)
