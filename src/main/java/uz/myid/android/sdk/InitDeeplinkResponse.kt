/*
 * Moshi-mapped payload whose JSON id fills threadId for ThreadIdHolder, alongside a first name,
 * prompt suggestions and a prompt scenario.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class InitDeeplinkResponse(
    @field:Json(name = "id")
    override val threadId: String,

    @field:Json(name = "firstname")
    val firstName: String,

    @field:Json(name = "prompt_suggestions")
    val promptSuggestions: List<String>,

    @field:Json(name = "prompt_scenario")
    val promptScenario: String
) : ThreadIdHolder
