package uz.myid.android.sdk

data class VenuesRecommendationsMeta(
    @field:JsonName(name = "ttl")
    val ttl: Int = DEFAULT_TTL_SECONDS,
    @field:JsonName(name = "source")
    val source: String?,
    @field:JsonName(name = "limit")
    val limit: Int = DEFAULT_LIMIT,
) {
    /**
     * Defaults for the constructor: a ttl of 60 seconds and a limit of 20.
     */
    companion object {
        const val DEFAULT_TTL_SECONDS = 60
        const val DEFAULT_LIMIT = 20
    }
}
