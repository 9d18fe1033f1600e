/*
 * Carries a boolean state and an integer status that Moshi reads from JSON.
 */
package uz.click.evo.data.remote.response.fines

import com.squareup.moshi.Json

data class StateFineResponse(
    @Json(name = "state")
    val state: Boolean,
    @Json(name = "status")
    val status: Int
)
