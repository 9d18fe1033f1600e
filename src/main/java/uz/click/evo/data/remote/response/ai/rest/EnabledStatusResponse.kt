/*
 * Moshi-mapped response carrying two required flags, read from ai_enabled and cast_enabled.
 */
package uz.click.evo.data.remote.response.ai.rest

import com.squareup.moshi.Json

data class EnabledStatusResponse(
    @Json(name = "ai_enabled") val isAiEnabled: Boolean,
    @Json(name = "cast_enabled") val isScreenCastEnabled: Boolean,
)
