/*
 * Request body with a language, a scenario id, and a suggestion limit defaulting to five.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class InitDeeplinkRequest(
    @Json(name = "lang")
    val lang: String,
    @Json(name = "prompt_suggestions_limit")
    val promptSuggestionsLimit: Int = 5,
    @Json(name = "scenario_id")
    val scenarioId: Int
)
