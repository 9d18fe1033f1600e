package uz.click.evo.data.remote.request.clickradar

import com.squareup.moshi.Json

/**
 * When no list is passed, users takes the value returned by emptyList().
 */
data class NearbyUserRequest(
    @field:Json(name = "users") val users: List<Long> = emptyList(),
)
