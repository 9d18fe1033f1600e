/*
 * Moshi model that maps the JSON flags ai_enabled and cast_enabled to two booleans.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class EnabledStatusResponse(
    @Json(name = "ai_enabled")
    val isAiEnabled: Boolean,

    @Json(name = "cast_enabled")
    val isScreenCastEnabled: Boolean
)
