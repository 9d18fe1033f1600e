/*
 * Moshi request body that sends numeric user ids under "users", empty by default.
 */
package uz.click.evo.data.remote.request.click_radar

import com.squareup.moshi.Json

data class NearbyUserRequest(
        @field:Json(name = "users") val users: List<Long> = emptyList()
)
