/*
 * Moshi model for a thread-start response. It maps JSON "id" onto threadId and carries the first
 * name and the prompt suggestions.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ThreadInitResponse(
    @Json(name = "id")
    override val threadId: String,
    @Json(name = "firstname")
    val firstname: String,
    @Json(name = "prompt_suggestions")
    val promptSuggestions: List<String>
) : ThreadIdHolder
