package uz.myid.android.sdk

/**
 * The JSON key "id" fills threadId, which satisfies ThreadIdHolder.
 */
internal data class ThreadInitResponse(
    @JsonName(name = "id")
    override val threadId: String,
    @JsonName(name = "firstname")
    val firstname: String,
    @JsonName(name = "prompt_suggestions")
    val promptSuggestions: List<String>
) : ThreadIdHolder
