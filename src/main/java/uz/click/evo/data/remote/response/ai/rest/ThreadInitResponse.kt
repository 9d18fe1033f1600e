package uz.click.evo.data.remote.response.ai.rest

import uz.myid.android.sdk.zaa

/**
 * Thread id, the firstname value and the prompt suggestion strings.
 */
data class ThreadInitResponse(
    @zaa(name = "id") val threadId: String,
    @zaa(name = "firstname") val firstname: String,
    @zaa(name = "prompt_suggestions") val promptSuggestions: List<String>
)
