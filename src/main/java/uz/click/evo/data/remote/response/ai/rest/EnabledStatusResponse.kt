package uz.click.evo.data.remote.response.ai.rest

import uz.myid.android.sdk.zaa

/**
 * The ai_enabled and cast_enabled keys are exposed as isAiEnabled and isScreenCastEnabled.
 */
data class EnabledStatusResponse(
    @zaa(name = "ai_enabled") val isAiEnabled: Boolean,
    @zaa(name = "cast_enabled") val isScreenCastEnabled: Boolean,
)
