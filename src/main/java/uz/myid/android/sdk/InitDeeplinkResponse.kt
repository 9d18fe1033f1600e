package uz.myid.android.sdk

/**
 * The JSON "id" field is exposed as threadId to satisfy ThreadIdHolder.
 */
data class InitDeeplinkResponse(
    @field:JsonName(name = "id")
    override val threadId: String,

    @field:JsonName(name = "firstname")
    val firstName: String,

    @field:JsonName(name = "prompt_suggestions")
    val promptSuggestions: List<String>,

    @field:JsonName(name = "prompt_scenario")
    val promptScenario: String
) : ThreadIdHolder
