package uz.myid.android.sdk

/**
 * Only lang and scenarioId must be given; the suggestion limit defaults to 5.
 */
data class InitDeeplinkRequest(
    @JsonName("lang")
    val lang: String,
    @JsonName("prompt_suggestions_limit")
    val promptSuggestionsLimit: Int = 5,
    @JsonName("scenario_id")
    val scenarioId: Int
)
